// Stands in for the tween engine's TweenEquation: an easing curve over 0..1.
package a.a;

public abstract class g {
    public abstract float compute(float t);
}
