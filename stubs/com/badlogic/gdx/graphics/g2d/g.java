// Stand-in for libGDX ParticleEffectPool and its PooledEffect: an effect draws nothing and runs out after 1 s.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.v;

public class g extends v<g.a_2>
{
    private static final float DURATION = 1.0F;
    private final String effectFile;

    public g(String effectFile)
    {
        this.effectFile = effectFile;
    }

    @Override
    protected a_2 b()
    {
        return new a_2();
    }

    public class a_2
    {
        private final Array<h> emitters = new Array<h>();
        private float time, x, y;

        a_2()
        {
            emitters.add(new h());
        }

        public void a(float delta)
        {
            time += delta;
        }

        public boolean a()
        {
            return time >= DURATION;
        }

        // frees the effect back to its pool, reset with its scale
        public void c()
        {
            a(true);
            free(this);
        }

        public void a(com.badlogic.gdx.graphics.g2d.a_2 batch)
        {
        }

        public void a(float x, float y)
        {
            this.x = x;
            this.y = y;
        }

        public void b(float scaleFactor)
        {
            for(h emitter : emitters)
                emitter.e().scale(scaleFactor);
        }

        public Array<h> b()
        {
            return emitters;
        }

        // restarts the effect; the scale is kept unless resetScaling
        public void a(boolean resetScaling)
        {
            time = 0;
            if(resetScaling)
                for(h emitter : emitters)
                    emitter.e().reset();
        }
    }
}
