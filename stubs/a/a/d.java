// Stands in for the tween engine's Tween: moves up to four values of a target through its registered accessor.
package a.a;

import java.util.HashMap;
import java.util.Map;

public class d extends a_2<d> {
    private static final Map<Class<?>, e<?>> accessors = new HashMap<>();
    // The engine's default equation, Quad.INOUT
    private static final g QUAD_INOUT = new g() {
        @Override
        public float compute(float t) {
            if ((t *= 2) < 1) return 0.5f * t * t;
            t--;
            return -0.5f * (t * (t - 2) - 1);
        }
    };

    private final Object target;
    private final int type;
    private final e<Object> accessor;
    private final float[] start = new float[4], end = new float[4], values = new float[4];
    private int count;
    private g equation = QUAD_INOUT;

    public static void registerAccessor(Class<?> someClass, e<?> accessor) {
        accessors.put(someClass, accessor);
    }

    public static d a(Object target, int tweenType, float duration) {
        return new d(target, tweenType, duration);
    }

    @SuppressWarnings("unchecked")
    private d(Object target, int type, float duration) {
        super(duration);
        this.target = target;
        this.type = type;
        e<?> found = null;
        for (Class<?> c = target.getClass(); c != null && found == null; c = c.getSuperclass()) found = accessors.get(c);
        if (found == null) throw new RuntimeException("No TweenAccessor was found for the target");
        accessor = (e<Object>) found;
    }

    public d a(float targetValue1, float targetValue2) {
        end[0] = targetValue1;
        end[1] = targetValue2;
        return this;
    }

    public d a(float targetValue1, float targetValue2, float targetValue3, float targetValue4) {
        end[0] = targetValue1;
        end[1] = targetValue2;
        end[2] = targetValue3;
        end[3] = targetValue4;
        return this;
    }

    public d a(g equation) {
        this.equation = equation;
        return this;
    }

    @Override
    protected void initialize() {
        count = accessor.a(target, type, start);
    }

    @Override
    protected void apply(float progress) {
        float t = equation.compute(progress);
        for (int k = 0; k < count; k++) values[k] = start[k] + (end[k] - start[k]) * t;
        accessor.b(target, type, values);
    }
}
