/*
 * Receives server time in milliseconds, or a failure after every attempt fails.
 */
package com.lantavik.games.sync;

public interface TimeCallback {
    void onTime(long time);
    void onFailure();
}
