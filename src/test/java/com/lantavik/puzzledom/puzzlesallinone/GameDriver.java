/*
 * Plays the AndroidLauncher activity under Robolectric. Stage or camera coordinates are converted
 * to screen pixels, real MotionEvents and key events are dispatched, and the paused main looper is
 * then advanced so that frames run. Each input method ends in run and returns the driver, so tests
 * can chain calls. tapText and waitFor search the stage's printed tree from screen() for quoted
 * texts and bounds.
 */
package com.lantavik.puzzledom.puzzlesallinone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.o;
import com.lantavik.puzzledom.puzzlesallinone.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Runs the launcher under Robolectric and plays it by touches and keys, as a person would. */
public class GameDriver {
    /**
     * Matches the end of a printed actor line such as " x,y wxh". The first two numbers may be
     * negative and the last two may not.
     */
    private static final Pattern BOUNDS = Pattern.compile(" (-?\\d+),(-?\\d+) (\\d+)x(\\d+)$");

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final PuzzleGame game;

    public GameDriver() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        game = activity.getGame();
        // One second of frames lets the first screen show before a test calls screen().
        run(1);
    }

    /** Runs the frame loop for the given seconds of (Robolectric's) time. */
    public GameDriver run(double seconds) {
        // Seconds are truncated to whole milliseconds, so 0.05 gives 50 ms. idleFor runs every
        // looper task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        return this;
    }

    /** Runs frames until a text shows. */
    public GameDriver waitFor(String text) {
        // At most 200 steps of 0.05 s, about 10 s of looper time. If the text never appears, the
        // loop ends and the method returns without failing.
        for (int i = 0; i < 200 && !screen().contains("\"" + text + "\""); i++)
            run(0.05);
        return this;
    }

    public String screen() {
        return game.stage.print();
    }

    /** Taps the centre of the first visible actor printed with this text. */
    public GameDriver tapText(String text) {
        for (String line : screen().split("\n"))
            if (line.contains("\"" + text + "\"")) {
                Matcher m = BOUNDS.matcher(line);
                // A line that holds the text but doesn't match the bounds pattern is skipped. For
                // example, a line ending " 10,20 100x40" taps (10 + 50, 20 + 20) = (60, 40).
                if (m.find())
                    return tapStage(Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(3)) / 2f,
                            Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(4)) / 2f);
            }
        throw new AssertionError("no \"" + text + "\" on the screen:\n" + screen());
    }

    /** Taps the centre of an actor. */
    public GameDriver tap(com.badlogic.gdx.f.a.b_2 actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.n() / 2, actor.o() / 2));
        return tapStage(centre.x, centre.y);
    }

    public GameDriver tapStage(float x, float y) {
        // A down and an up at the same pixel make a tap. The 0.1 s of frames that follow let it
        // take effect.
        int[] p = toScreen(game.stage.getCamera(), x, y);
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        return run(0.1);
    }

    /** Drags in the coordinates of a camera (the world camera of a puzzle). */
    public GameDriver drag(com.badlogic.gdx.graphics.h camera, float x1, float y1, float x2, float y2) {
        int[] a = toScreen(camera, x1, y1), b = toScreen(camera, x2, y2);
        touch(MotionEvent.ACTION_DOWN, a[0], a[1]);
        // Four MOVE events at quarter steps, using integer division: from x 100 to 200 they go to
        // 125, 150, 175 and 200, so the drag moves in steps instead of jumping.
        for (int step = 1; step <= 4; step++)
            touch(MotionEvent.ACTION_MOVE, a[0] + (b[0] - a[0]) * step / 4, a[1] + (b[1] - a[1]) * step / 4);
        touch(MotionEvent.ACTION_UP, b[0], b[1]);
        return run(0.1);
    }

    public GameDriver back() {
        // Only a key-down event is sent, straight to onKeyDown.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return run(0.1);
    }

    private int[] toScreen(com.badlogic.gdx.graphics.h camera, float x, float y) {
        o p = new o();
        p.a(x, y, 0);
        camera.b(p);
        // The second value is the display height in pixels minus p.b, so it counts from the top
        // edge, as MotionEvent coordinates do. Both values are rounded to whole pixels.
        return new int[] {Math.round(p.a), Math.round(activity.getResources().getDisplayMetrics().heightPixels - p.b)};
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        // obtain takes the event from Android's pool, so it is recycled once dispatch has
        // returned.
        event.recycle();
    }
}
