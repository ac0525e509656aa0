/*
 * Runs a one-hour (3600 s) short countdown and a three-hour (10800 s) long one, and stores their
 * start times in SettingsPrefs so they carry over between sessions. The constructor calls
 * restoreTimers, and after that tick(delta) counts active timers down in seconds.
 */
package com.lantavik.puzzledom.puzzlesallinone.timers;

import com.lantavik.puzzledom.puzzlesallinone.prefs.SettingsPrefs;

public class CountdownTimers {

    SettingsPrefs store;
    boolean shortActive, longActive;
    float shortRemaining = 0;
    float longRemaining = 0;

    public CountdownTimers(SettingsPrefs store) {
        this.store = store;
        restoreTimers();
    }

    // Resumes timers whose stored start time lies within their duration
    public void restoreTimers () {
        long currTime = System.currentTimeMillis();
        long short_timer_val = store.getShortTimerStart();
        long long_timer_val = store.getLongTimerStart();

        // Restores only when the start is strictly in the past, at most 3,600,000 ms ago, and not
        // flagged as stopped. For example, a start 900,000 ms ago leaves 3600 − 900 = 2700 s.
        if (currTime > short_timer_val && currTime - short_timer_val <= 60*60*1000 && !store.isShortTimerStopped()) {
            shortActive = true;
            shortRemaining = 3600f - (currTime - short_timer_val)/1000f;
        }

        // Unlike the short timer, no stopped flag is checked here, so a long timer ended with
        // stopLongTimer becomes active again if its start is less than three hours old.
        if (currTime > long_timer_val && currTime - long_timer_val <= 180*60*1000) {
            longActive = true;
            longRemaining = 10800f - (currTime - long_timer_val)/1000f;
        }
    }

    public boolean isShortActive() {
        return shortActive;
    }

    public boolean isLongActive() {
        return longActive;
    }

    public void startShortTimer() {
        shortActive = true;
        shortRemaining = 3600f;
        store.setShortTimerStart(System.currentTimeMillis());
        store.setShortTimerStopped(false);
    }

    public void startLongTimer() {
        longActive = true;
        longRemaining = 10800f;
        store.setLongTimerStart(System.currentTimeMillis());
    }

    public void stopShortTimer() {
        shortActive = false;
        store.setShortTimerStopped(true);
    }

    public void stopLongTimer() {
        longActive = false;
    }

    /**
     * delta is in seconds, and remaining time can fall below zero: 0.5 minus 0.8 leaves −0.3. The
     * getters still return that value after the timer has turned inactive.
     */
    public void tick(float delta) {
        if (shortActive) {
            shortRemaining = shortRemaining - delta;
            if (shortRemaining <= 0)
                shortActive = false;
        }

        if (longActive) {
            longRemaining = longRemaining - delta;
            if (longRemaining <= 0)
                longActive = false;
        }
    }

    public float getShortRemaining() {
        return shortRemaining;
    }

    public float getLongRemaining() {
        return longRemaining;
    }
}
