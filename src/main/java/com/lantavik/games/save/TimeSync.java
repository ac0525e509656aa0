package com.lantavik.games.save;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;

import com.androidnetworking.R;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.utils.Array;
import com.lantavik.games.sync.GameSync;
import com.lantavik.games.sync.SyncCallback;
import com.lantavik.games.sync.TimeCallback;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as both GameSync and SaveView. Merging is delegated to merger, which must be set before
 * syncData is called.
 */
public class TimeSync implements GameSync, SaveView {
    /**
     * Host pool for queryNtp. With a single entry, every attempt goes to the same host.
     */
    private static final Array<String> timeServers = new Array<String>() {{
        add("time.google.com");
    }};

    private boolean syncing;

    Activity activity;
    ProgressDialog progressDialog;
    Map<String, SaveRecord> records;
    SaveMerger merger;
    Lifecycle listener;

    public TimeSync(Activity activity) {
        this.activity = activity;
        this.records = new HashMap<>();

        progressDialog = new ProgressDialog(this.activity, R.style.Widget_AppCompat_Button);
        // Not cancelable, so only hideProgress or hideProgressDialog can dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        // Transparent window background so only the spinner shows.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setListener(Lifecycle listener) {
        this.listener = listener;
    }

    @Override
    public void setRange(final String type, final int progress, final int max) {
    }

    @Override
    public void setValue(final String type, final int progress) {
    }

    @Override
    public void setValues(final String type, final int progress, final int max) {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void showError(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void showToast(final String text) {
    }

    public void onStart() {
    }

    @Override
    public void refresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void notifyPaused(int code) {
        // Does nothing until setListener has been called.
        if (listener != null) listener.pause();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void showProgress() {
        // Skipped when there is no activity or it is finishing, since a dialog cannot be shown on
        // a finishing activity.
        if (activity != null && !activity.isFinishing()) {
            // Dialogs must be touched on the UI thread, and callers may be on a worker thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                }
            });
        }
    }

    @Override
    public void hideProgress() {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The isShowing check makes a repeated hide a no-op.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Runs on the calling thread. A showing dialog is dismissed and dropped, after which
     * showProgress and hideProgress do nothing. A dialog that is not showing is kept.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void syncData(org.json.a.c data, SyncCallback callback) {
        // merger must be non-null here.
        merger.merge(data, callback);
    }

    @Override
    public void fetchTime(TimeCallback callback) {
        // The lookup runs off the main thread, and the callback is called on the main thread from
        // onPostExecute.
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                return queryNtp(params);
            }

            @Override
            protected void onPostExecute(Long aLong) {
                deliverTime(aLong);
            }

            // Asks a randomly picked time server, up to 20 attempts; -1 when all fail
            protected Long queryNtp(Void... params) {
                org.apache.a.a.a.a_2 timeClient = new org.apache.a.a.a.a_2();
                timeClient.a(100);
                // -1 is the failure value that deliverTime checks for.
                long servertime = -1L;InetAddress inetAddress;int c = 0;
                // c++ < 20 allows exactly 20 tries, with c at 0 through 19 when tested.
                while (c++ < 20) {
                    String timeServerUrl = timeServers.get(g.a(timeServers.size - 1));
                    try {
                        inetAddress = InetAddress.getByName(timeServerUrl);
                        // The first successful answer returns at once, and the remaining attempts
                        // are skipped.
                        return timeClient.a(inetAddress).b().m().b();
                    } catch (Exception e) {
                        // Each failure is reported, and the loop tries again with a new pick.
                        com.crashlytics.android.a_2.a(e);
                        continue;
                    }
                }
                return servertime;
            }

            protected void deliverTime(Long servertime) {
                // A fetched time that is exactly -1 would also be reported as failure.
                if (servertime == -1L) {
                    callback.onFailure();
                } else {
                    callback.onTime(servertime);
                }
            }
        }.execute();
    }
}
