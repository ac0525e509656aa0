/*
 * onSuccess receives the written save; onComplete follows whether or not the write succeeded.
 */
package com.lantavik.games.sync;

import org.json.simple.JSONObject;

public interface SyncCallback {
    void onSuccess(JSONObject syncResult);
    void onComplete();
}
