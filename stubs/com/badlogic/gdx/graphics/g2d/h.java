// Stand-in for libGDX ParticleEmitter: holds only its scale value.
package com.badlogic.gdx.graphics.g2d;

public class h
{
    private final a_2 scale = new a_2();

    public a_2 e()
    {
        return scale;
    }

    // Stand-in for ScaledNumericValue: the high maximum, 32 as authored until the effect is scaled.
    public static class a_2
    {
        private float highMax = 32.0F;

        public float c()
        {
            return highMax;
        }

        void scale(float factor)
        {
            highMax *= factor;
        }

        void reset()
        {
            highMax = 32.0F;
        }
    }
}
