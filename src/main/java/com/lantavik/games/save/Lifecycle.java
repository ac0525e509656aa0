/*
 * Start, stop, pause and resume hooks, which TimeSync calls on activity and sign-in events.
 */
package com.lantavik.games.save;

public interface Lifecycle {
    void start();
    void stop();

    void pause();
    void resume();
}
