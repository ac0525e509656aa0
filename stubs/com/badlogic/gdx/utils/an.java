// Stand-in for libGDX Timer: tasks run once after their delay, ticked by the backend each frame.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public class an
{
    private static final ArrayList<a_2> tasks = new ArrayList<a_2>();

    /**
     * Rescheduling a task that is still pending restarts its delay, unlike libGDX Timer, which
     * throws IllegalArgumentException.
     */
    public static a_2 b(a_2 task, float delaySeconds)
    {
        task.remaining = delaySeconds;
        if(!tasks.contains(task))
            tasks.add(task);
        return task;
    }

    public static void update(float delta)
    {
        for(a_2 task : tasks.toArray(new a_2[0]))
        {
            task.remaining -= delta;
            if(task.remaining <= 0 && tasks.remove(task))
                task.run();
        }
    }

    public abstract static class a_2 implements Runnable
    {
        private float remaining;

        public boolean b()
        {
            return tasks.contains(this);
        }

        public void a()
        {
            tasks.remove(this);
        }

        @Override
        public abstract void run();
    }
}
