package com.lantavik.games.sync;

/**
 * Notified with a sync result, and separately when a sync completes.
 */
public interface SyncCallback {
    void onSuccess(org.json.a.c syncResult);
    void onComplete();
}
