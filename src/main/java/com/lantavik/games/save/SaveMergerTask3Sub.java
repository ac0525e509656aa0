package com.lantavik.games.save;

import android.os.AsyncTask;

import org.json.simple.JSONValue;

import java.io.IOException;

/**
 * Nested task that keeps a reference to its owning SaveMergerTask3.
 * It stores the merged save, then reports it.
 */
class SaveMergerTask3Sub extends AsyncTask<Void, Void, Void> {
    final SaveMergerTask3 owner;
    boolean stored;

    SaveMergerTask3Sub(SaveMergerTask3 self) {
        this.owner = self;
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
