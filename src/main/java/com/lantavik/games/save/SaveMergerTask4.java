package com.lantavik.games.save;

import android.os.AsyncTask;

import com.lantavik.games.sync.SyncCallback;

/**
 * Background task holding one save, its merger and the callback to report to.
 */
class SaveMergerTask4 extends AsyncTask<Void, Void, Void> {
    SyncCallback callback;
    org.json.a.c data;
    SaveMerger merger;

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
    }
}
