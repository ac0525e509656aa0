/*
 * Sync contract: busy state, progress display, merging data with a callback, and fetching server
 * time.
 */
package com.lantavik.games.sync;

import org.json.simple.JSONObject;

public interface GameSync {
    boolean isRunning();
    void showProgress();
    void hideProgress();
    void syncData(JSONObject data, SyncCallback callback);
    void fetchTime(TimeCallback callback);
}
