// Stand-in for libGDX Interpolation; the curves are the real gdx ones.
package com.badlogic.gdx.math;

public abstract class e
{
    public static final e a = of(Interpolation.linear);
    public static final e A = of(Interpolation.exp10);
    public static final e C = of(Interpolation.exp10Out);
    public static final e D = of(Interpolation.exp5);
    public static final e L = of(Interpolation.elasticOut);
    public static final e M = of(Interpolation.swing);

    public abstract float a(float alpha);

    private static e of(final Interpolation curve)
    {
        return new e()
        {
            @Override
            public float a(float alpha)
            {
                return curve.apply(alpha);
            }
        };
    }
}
