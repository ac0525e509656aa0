// Stands in for the tween engine's TweenManager: updates its tweens by the frame's delta.
package a.a;

import java.util.ArrayList;

public class i {
    private final ArrayList<a_2<?>> tweens = new ArrayList<>();
    private boolean paused;

    public void add(a_2<?> tween) {
        if (!tweens.contains(tween)) tweens.add(tween);
    }

    public void update(float delta) {
        if (paused) return;
        // Tweens a callback starts join the next update.
        for (int k = 0, n = tweens.size(); k < n; k++) tweens.get(k).update(delta);
        tweens.removeIf(a_2::isFinished);
    }

    public void a() {
        paused = true;
    }

    public void b() {
        paused = false;
    }
}
