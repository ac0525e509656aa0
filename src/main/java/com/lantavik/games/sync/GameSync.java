package com.lantavik.games.sync;

/**
 * Progress display, data sync and time fetch, each reporting through a callback.
 */
public interface GameSync {
    boolean isRunning();
    void showProgress();
    void hideProgress();
    void syncData(org.json.a.c data, SyncCallback callback);
    void fetchTime(TimeCallback callback);
}
