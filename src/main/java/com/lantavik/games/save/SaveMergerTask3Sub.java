package com.lantavik.games.save;

import android.os.AsyncTask;

/**
 * Nested task that keeps a reference to its owning SaveMergerTask3.
 */
class SaveMergerTask3Sub extends AsyncTask<Void, Void, Void> {
    final SaveMergerTask3 owner;

    SaveMergerTask3Sub(SaveMergerTask3 self) {
        this.owner = self;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
    }
}
