package com.lantavik.games.save;

import android.os.AsyncTask;

import org.json.simple.JSONValue;

import java.io.IOException;

/**
 * Task that keeps a reference to the MergeSaveTask that started it.
 * It stores the merged save, then reports it.
 */
class StoreSaveTask extends AsyncTask<Void, Void, Void> {
    final MergeSaveTask owner;
    boolean stored;

    StoreSaveTask(MergeSaveTask owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            owner.merger.snapshots.write(JSONValue.toJSONString(owner.target));
            stored = true;
        } catch (IOException e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (stored) owner.callback.onSuccess(owner.target);
        owner.callback.onComplete();
    }
}
