package com.lantavik.puzzledom.puzzlesallinone.boxes.effects;

import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.h;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.math.m;
import com.badlogic.gdx.utils.Array;
import com.lantavik.puzzledom.puzzlesallinone.boxes.go.model.Snowflake;

public class SnowEffect
{
    /**
     * baseHeight is the view height in the 720-wide layout. For example, if d()/c() is 16/9,
     * baseHeight is 1280 and flakes respawn between 1344 and 1600.
     */
    private static final float baseHeight = (float)h.b.d() / h.b.c() * 720.0F;
    private static final float spawnMinY = baseHeight * 1.05F, spawnMaxY = baseHeight * 1.25F;
    /**
     * Index i holds the size for flakeRegions entry i, so both lists must keep the same order and
     * length (16).
     */
    private static final Array<Vector2> flakeSizes = new Array<Vector2>()
    {{
        add(new Vector2(36.0F, 36.0F)); //1
        add(new Vector2(22.0F, 22.0F)); //2
        add(new Vector2(22.0F, 22.0F)); //3
        add(new Vector2(36.0F, 36.0F)); //4
        add(new Vector2(36.0F, 36.0F)); //5
        add(new Vector2(24.0F, 24.0F)); //6
        add(new Vector2(24.0F, 24.0F)); //7
        add(new Vector2(36.0F, 36.0F)); //8
        add(new Vector2(40.0F, 40.0F)); //9
        add(new Vector2(22.0F, 22.0F)); //10
        add(new Vector2(22.0F, 22.0F)); //11
        add(new Vector2(40.0F, 40.0F)); //12
        add(new Vector2(14.0F, 14.0F)); //13
        add(new Vector2(8.0F, 9.0F)); //14
        add(new Vector2(9.0F, 9.0F)); //15
        add(new Vector2(13.0F, 14.0F)); //16
    }};
    private Array<q> flakeRegions;
    private Array<Snowflake> flakes;
    public boolean loaded = false;
    
    public SnowEffect()
    {
    
    }
    
    public void load(p atlas)
    {
        flakeRegions = new Array<q>();
        flakeRegions.add(atlas.a("snowflake1"));
        flakeRegions.add(atlas.a("snowflake2"));
        flakeRegions.add(atlas.a("snowflake3"));
        flakeRegions.add(atlas.a("snowflake4"));
        flakeRegions.add(atlas.a("snowflake5"));
        flakeRegions.add(atlas.a("snowflake6"));
        flakeRegions.add(atlas.a("snowflake7"));
        flakeRegions.add(atlas.a("snowflake8"));
        flakeRegions.add(atlas.a("snowflake9"));
        flakeRegions.add(atlas.a("snowflake10"));
        flakeRegions.add(atlas.a("snowflake11"));
        flakeRegions.add(atlas.a("snowflake12"));
        flakeRegions.add(atlas.a("snowflake13"));
        flakeRegions.add(atlas.a("snowflake14"));
        flakeRegions.add(atlas.a("snowflake15"));
        flakeRegions.add(atlas.a("snowflake16"));
        flakes = new Array<Snowflake>();
        
        // The pool is fixed at 30 flakes. Flakes are recycled by respawnFlake and never created or
        // removed after this.
        for(int i = 0; i < 30; i++)
            flakes.add(new Snowflake());
        loaded = true;
    }
    
    /**
     * Spreads flakes across the whole view at once, so a freshly entered screen doesn't start with
     * an empty sky.
     */
    public void scatterFlakes()
    {
        Vector2 size = null;
        
        for(Snowflake flake : flakes)
        {
            //we randomize the size of the snowflakes
            flake.setSizeIndex(g.a(0, 15));
            size = flakeSizes.get(flake.getSizeIndex());
            // The size is looked up from the same index that draw uses for the region, so texture
            // and size always match.
            flake.getBounds().b(size.x, size.y);
            
            //Here's where we randomize the initial position of the flake inside the view
            flake.getBounds().a(g.b(0, 720.0F), g.b(0, baseHeight));
            
            //we randomize its speeds
            flake.setDriftSpeed(g.b(-100.0F, -66.0F)); //vertical motion
            flake.setFallSpeed(g.b(0.5F, 1.5F)); //speed of the sway cycle
            
            //we set how much horizontal amplitude of movement it will have
            flake.setSwayAmplitude(g.b(66.0F, 175.0F));
            flake.setPhase(g.a(0, 5)); //the phase of the flake in its sway cycle
        }
    }
    
    /**
     * Same randomisation as scatterFlakes, except y is placed in the band above baseHeight so the
     * flake drifts in from outside the view.
     */
    private void respawnFlake(Snowflake flake)
    {
        //we randomize the size of the snowflake
        flake.setSizeIndex(g.a(0, 15));
        Vector2 size = flakeSizes.get(flake.getSizeIndex());
        flake.getBounds().b(size.x, size.y);
        
        //Here's where we randomize the position of the flake out of view, above the top of the view
        flake.getBounds().a(g.b(0, 720.0F), g.b(spawnMinY, spawnMaxY));
        
        //we randomize its speeds
        flake.setDriftSpeed(g.b(-100.0F, -66.0F)); //vertical motion
        flake.setFallSpeed(g.b(0.5F, 1.5F)); //speed of the sway cycle
        
        //we set how much horizontal amplitude of movement it will have
        flake.setSwayAmplitude(g.b(66.0F, 175.0F));
        flake.setPhase(g.a(0, 5)); //the phase of the flake in its sway cycle
    }
    
    public void update(float delta)
    {
        for(Snowflake flake : flakes)
        {
            // Phase only ever grows. At a fallSpeed of 1.0 one full sine sway (2π) takes about 6.3
            // seconds.
            flake.setPhase(flake.getPhase() + flake.getFallSpeed() * delta);
            int cycle = (int)flake.getPhase(); //integer part of this phase counts sway cycles
            float interpolation = flake.getPhase() - cycle; //decimal part of phase is used for the interpolation within the cycle
            if(cycle%2 == 0) //odd cycles run the interpolation backwards (change of direction)
                flake.setTilt(interpolation);
            else
                flake.setTilt(1.0F - interpolation);
            
            //and here's the vertical displacement using the per-second dt value
            flake.getBounds().b(flake.getBounds().b() + flake.getDriftSpeed() * delta);
            
            //rotation.
            flake.setRotation(flake.getRotation() + 45.0F * delta);
            
            //When it exits the view at the bottom, we respawn it again
            if(flake.getBounds().b() < -flake.getBounds().d())
                respawnFlake(flake);
        }
    }
    
    /**
     * Must run after batch users that call b() first, because this begins and ends its own batch
     * pass.
     */
    public void draw(o batch, com.badlogic.gdx.graphics.h camera)
    {
        batch.a(camera.f);
        batch.a();
        for(Snowflake flake : flakes)
        {
            m bounds = flake.getBounds();
            // Subtracting half of e and f, with the origin set to that same half, makes c/d the
            // flake's centre, so it rotates about its middle.
            batch.a(flakeRegions.get(flake.getSizeIndex()),
                    bounds.c + flake.getSwayAmplitude() * (float)java.lang.Math.sin(flake.getPhase()) - bounds.e * 0.5F, //here's the horizontal motion sine wave with the phase and its amplitude multiplicator
                    bounds.d - bounds.f * 0.5F,
                    bounds.e * 0.5F, bounds.f * 0.5F, //origin for drawing the snow
                    bounds.e, bounds.f,
                    1.0F, 1.0F, flake.getRotation());
        }
        batch.b();
    }
}
