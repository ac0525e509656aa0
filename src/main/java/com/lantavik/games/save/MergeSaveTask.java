/*
 * Second background step of saving. It merges the loaded save with any conflict and the incoming
 * data, then starts StoreSaveTask, which reads merger, target and callback from this task.
 * callback, target, data and merger must be set before execute; conflict may be null.
 */
package com.lantavik.games.save;

import android.os.AsyncTask;

import com.lantavik.games.sync.SyncCallback;
import org.json.simple.JSONObject;

class MergeSaveTask extends AsyncTask<Void, Void, Void> {
    SyncCallback callback;
    JSONObject target;
    JSONObject data;
    SaveMerger merger;
    JSONObject conflict;

    @Override
    protected Void doInBackground(Void... params) {
        // A conflicting stored version is resolved into the stored save first
        if (conflict != null) merger.mergeSnapshots(conflict, target);
        // Runs after the conflict merge, so the incoming data is applied on top of the resolved
        // save.
        merger.mergeProgress(data, target);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        new StoreSaveTask(this).execute();
    }
}
