package com.lantavik.games.save;

import android.os.AsyncTask;

import com.lantavik.games.sync.SyncCallback;
import org.json.simple.JSONObject;

/**
 * Background task holding one save, its merger and the callback to report to.
 * It loads the stored save and any conflicting version, then hands them to MergeSaveTask.
 */
class LoadSaveTask extends AsyncTask<Void, Void, Void> {
    SyncCallback callback;
    JSONObject data;
    SaveMerger merger;
    JSONObject target, conflict;
    Exception error;

    @Override
    protected Void doInBackground(Void... params) {
        try {
            target = merger.parse(merger.snapshots.read());
            conflict = merger.parse(merger.snapshots.readConflict());
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // A stored save that cannot be read or parsed is reported and left as it is.
        if (error != null) {
            com.crashlytics.android.Crashlytics.logException(error);
            callback.onComplete();
            return;
        }
        MergeSaveTask task = new MergeSaveTask();
        task.callback = callback;
        task.target = target != null ? target : new JSONObject();
        task.data = data;
        task.merger = merger;
        task.conflict = conflict;
        task.execute();
    }
}
