// Stands in for the tween engine's TweenAccessor: reads and writes the tweened values of a target.
package a.a;

public interface e<T> {
    int a(T target, int tweenType, float[] returnValues);

    void b(T target, int tweenType, float[] newValues);
}
