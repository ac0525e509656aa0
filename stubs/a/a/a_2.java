// Stands in for the tween engine's BaseTween (Universal Tween Engine): time, callback, start on a manager.
package a.a;

public abstract class a_2<T> {
    private final float duration;
    private float time;
    private boolean started, finished;
    private f callback;

    protected a_2(float duration) {
        this.duration = duration;
    }

    @SuppressWarnings("unchecked")
    public T a(f callback) {
        this.callback = callback;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T a(i manager) {
        manager.add(this);
        return (T) this;
    }

    public void update(float delta) {
        if (finished) return;
        if (!started) {
            started = true;
            initialize();
        }
        time = Math.min(time + delta, duration);
        apply(duration > 0 ? time / duration : 1);
        if (time >= duration) {
            finished = true;
            if (callback != null) callback.a(f.COMPLETE, this);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    protected abstract void initialize();

    protected abstract void apply(float progress);
}
