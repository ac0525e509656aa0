// Stands in for libGDX RunnableAction: runs its runnable once.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;

public class o extends a_2 {
    private final Runnable runnable;
    private boolean ran;

    o(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean act(float delta) {
        if (!ran) {
            ran = true;
            runnable.run();
        }
        return true;
    }

    @Override
    public void restart() {
        ran = false;
    }
}
