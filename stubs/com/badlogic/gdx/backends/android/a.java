// Stand-in for libGDX AndroidApplication: sets the Gdx statics, renders about every 16 ms on the main looper and feeds touches and the back key to the input processor.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import com.badlogic.gdx.a_2;
import com.badlogic.gdx.c;
import com.badlogic.gdx.e;
import com.badlogic.gdx.h;
import com.badlogic.gdx.i;
import com.badlogic.gdx.j;
import com.badlogic.gdx.k;
import com.badlogic.gdx.l;
import com.badlogic.gdx.m;
import com.badlogic.gdx.utils.an;
import java.util.ArrayList;

public class a extends Activity
{
    private static final int FRAME_MS = 16;
    private static final int KEY_BACK = 4;
    private c listener;
    private Handler handler;
    private boolean running;
    private long lastFrameTime;
    private float deltaTime;
    private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
    private final com.badlogic.gdx.graphics.e gl = new com.badlogic.gdx.graphics.e();

    /**
     * Frames run on the main looper every 16 ms plus the frame's own time, so posted runnables and
     * render run on the UI thread, unlike libGDX, which renders continuously on its GL thread.
     */
    private final Runnable frame = new Runnable()
    {
        @Override
        public void run()
        {
            long now = SystemClock.uptimeMillis();
            deltaTime = (now - lastFrameTime) / 1000.0F;
            lastFrameTime = now;
            Runnable[] posted;
            synchronized(runnables)
            {
                posted = runnables.toArray(new Runnable[0]);
                runnables.clear();
            }
            for(Runnable runnable : posted)
                runnable.run();
            an.update(deltaTime);
            listener.render();
            if(running)
                handler.postDelayed(this, FRAME_MS);
        }
    };

    protected void initialize(c listener)
    {
        this.listener = listener;
        // no title bar, as in libGDX: touches anywhere on the screen reach onTouchEvent
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        h.a = new a_2()
        {
            @Override
            public a_3 c()
            {
                return a_3.Android;
            }

            @Override
            public void a(Runnable runnable)
            {
                synchronized(runnables)
                {
                    runnables.add(runnable);
                }
            }

            @Override
            public l getPreferences(String name)
            {
                return new l(getSharedPreferences(name, MODE_PRIVATE));
            }
        };
        h.b = new i()
        {
            @Override
            public int c()
            {
                return getResources().getDisplayMetrics().widthPixels;
            }

            @Override
            public int d()
            {
                return getResources().getDisplayMetrics().heightPixels;
            }

            @Override
            public com.badlogic.gdx.graphics.e b()
            {
                return gl;
            }

            @Override
            public float getDeltaTime()
            {
                return deltaTime;
            }
        };
        h.d = new j();
        h.e = new e(getAssets());
        h.f = new k()
        {
            @Override
            public boolean a(String uri)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                return true;
            }
        };
        listener.create();
        listener.resize(h.b.c(), h.b.d());
        handler = new Handler(Looper.getMainLooper());
        startFrames();
    }

    private void startFrames()
    {
        running = true;
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MS);
    }

    private void stopFrames()
    {
        running = false;
        handler.removeCallbacks(frame);
    }

    private m processor()
    {
        return h.d == null ? null : h.d.getInputProcessor();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        m input = processor();
        if(input == null)
            return super.onTouchEvent(event);
        int x = (int)event.getX(), y = (int)event.getY();
        // Each event goes out as pointer 0 at the first pointer's position, and pointer-down,
        // pointer-up and cancel are dropped, unlike libGDX, which tracks each pointer and ends a
        // cancelled touch with touch up.
        switch(event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                input.a(x, y, 0, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                input.a(x, y, 0);
                break;
            case MotionEvent.ACTION_UP:
                input.b(x, y, 0, 0);
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only back reaches the input processor; libGDX passes every key on.
        if(keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, event);
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // Back is always consumed and key up follows key down at once, unlike libGDX, which lets
        // the activity finish unless back is caught.
        m input = processor();
        if(input != null)
        {
            input.a(KEY_BACK);
            input.b(KEY_BACK);
        }
    }

    // The first resume after initialize() finds the frames running and, as in libGDX, is not passed on.
    @Override
    protected void onResume()
    {
        super.onResume();
        if(listener == null || running)
            return;
        listener.resume();
        startFrames();
    }

    @Override
    protected void onPause()
    {
        if(listener != null && running)
        {
            stopFrames();
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        if(listener != null)
        {
            stopFrames();
            listener.dispose();
        }
        super.onDestroy();
    }
}
