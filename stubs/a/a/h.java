// Stands in for the tween engine's TweenEquations: the easing curves the code uses.
package a.a;

public class h {
    // easeInExpo
    public static final g t = new g() {
        @Override
        public float compute(float t) {
            return t == 0 ? 0 : (float) Math.pow(2, 10 * (t - 1));
        }
    };
    // easeOutExpo
    public static final g u = new g() {
        @Override
        public float compute(float t) {
            return t == 1 ? 1 : -(float) Math.pow(2, -10 * t) + 1;
        }
    };
}
