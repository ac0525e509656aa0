/*
 * Ties saving and server time to an Android activity. syncData passes incoming data to the
 * SaveMerger given by setMerger, and keeps syncing true until the merge chain calls onComplete.
 * fetchTime queries an NTP server on a background thread and reports the transmit time or a
 * failure. The SaveView methods drive one ProgressDialog, plus alert dialogs and toasts posted to
 * the UI thread. The activity callbacks forward to the Lifecycle listener depending on sign-in
 * state. setMerger must run before syncData.
 */
package com.lantavik.games.save;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.androidnetworking.R;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.utils.Array;
import com.lantavik.games.sync.GameSync;
import com.lantavik.games.sync.SyncCallback;
import com.lantavik.games.sync.TimeCallback;
import com.lantavik.signin.SignInClient;
import com.lantavik.snapshot.SnapshotStore;
import org.apache.commons.net.ntp.NTPUDPClient;
import org.json.simple.JSONObject;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class TimeSync implements GameSync, SaveView {
    /**
     * Host pool for queryNtp. With a single entry, every attempt goes to the same host.
     * The system property time.server, when set, names the host instead.
     */
    private static final Array<String> timeServers = new Array<String>() {{
        add("time.google.com");
    }};

    /**
     * True from syncData until the merge chain's onComplete; isRunning and refresh read it.
     */
    private boolean syncing;

    Activity activity;
    ProgressDialog progressDialog;
    Map<String, SaveRecord> records;
    SaveMerger merger;
    Lifecycle listener;
    SignInClient signIn;

    public TimeSync(Activity activity) {
        this.activity = activity;
        this.records = new HashMap<>();
        this.signIn = new SignInClient(activity);

        // Not cancelable, so the back key cannot close it during a sync; its window background is
        // made transparent.
        progressDialog = new ProgressDialog(this.activity, R.style.Widget_AppCompat_Button);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // The merger keeps its saves in the snapshot store of this activity
    public void setMerger(SaveMerger merger) {
        this.merger = merger;
        merger.snapshots = new SnapshotStore(activity);
    }

    @Override
    public void setListener(Lifecycle listener) {
        this.listener = listener;
    }

    @Override
    public void setRange(final String type, final int progress, final int max) {
        // type is not used, and no message is passed, so the dialog keeps its current message.
        setValues(null, progress, max);
    }

    @Override
    public void setValue(final String type, final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) progressDialog.setProgress(progress);
            }
        });
    }

    // A name, when given, becomes the dialog's message
    @Override
    public void setValues(final String name, final int progress, final int max) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // progressDialog is null after hideProgressDialog, and from then on updates are
                // skipped.
                if (progressDialog == null) return;
                if (name != null) progressDialog.setMessage(name);
                progressDialog.setMax(max);
                progressDialog.setProgress(progress);
            }
        });
    }

    @Override
    public boolean isRunning() {
        return syncing;
    }

    @Override
    public boolean isCancelled() {
        // Cancellation is never reported.
        return false;
    }

    @Override
    public void showError(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The OK button has no listener, so pressing it only closes the alert.
                new AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }

    @Override
    public void showToast(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // A player who stayed signed in is reported signed in again
    public void onStart() {
        if (listener != null && signIn.isSignedIn()) listener.start();
    }

    // Shows the progress dialog while a sync runs and hides it otherwise
    @Override
    public void refresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) return;
                if (syncing) progressDialog.show();
                else progressDialog.dismiss();
            }
        });
    }

    public void notifyPaused(int code) {
        if (listener != null) listener.pause();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void showProgress() {
        // Skipped once the activity is finishing, so no dialog is shown on a closing window.
        if (activity != null && !activity.isFinishing()) {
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
                    // The isShowing check makes this safe to call when nothing is shown.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    public void onStop() {
        if (listener != null) listener.stop();
    }

    // Back from a sign-in: signed in, or asked to retry
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (listener == null) return;
        if (signIn.isSignedIn()) listener.start();
        else listener.resume();
    }

    /**
     * Clears the reference only when the dialog was showing. After that, setValue, setValues,
     * refresh and both progress methods do nothing.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void syncData(JSONObject data, SyncCallback callback) {
        // Set before the merge starts, so isRunning reports true at once.
        syncing = true;
        // Wraps the caller's callback so that syncing is cleared before the caller's onComplete
        // runs.
        merger.merge(data, new SyncCallback() {
            @Override
            public void onSuccess(JSONObject syncResult) {
                callback.onSuccess(syncResult);
            }

            @Override
            public void onComplete() {
                syncing = false;
                callback.onComplete();
            }
        });
    }

    @Override
    public void fetchTime(TimeCallback callback) {
        // The network query runs in doInBackground, and the result is delivered in onPostExecute
        // on the UI thread.
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                return queryNtp(params);
            }

            @Override
            protected void onPostExecute(Long serverTime) {
                deliverTime(serverTime);
            }

            // Asks a randomly picked time server, up to 20 attempts; -1 when all fail
            protected Long queryNtp(Void... params) {
                NTPUDPClient timeClient = new NTPUDPClient();
                // 100 ms timeout per attempt, so 20 failed attempts take about 2 seconds plus host
                // lookups.
                timeClient.setDefaultTimeout(100);
                long servertime = -1L;
                InetAddress inetAddress;
                int attempt = 0;
                // attempt++ < 20 allows exactly 20 tries, with attempt at 0 through 19 when tested.
                while (attempt++ < 20) {
                    String timeServerUrl = System.getProperty("time.server", timeServers.get(g.a(timeServers.size - 1)));
                    try {
                        inetAddress = InetAddress.getByName(timeServerUrl);
                        // The first attempt that succeeds ends the loop, returning the server's
                        // transmit timestamp in Java milliseconds.
                        return timeClient.getTime(inetAddress).getMessage().getTransmitTimeStamp().getTime();
                    } catch (Exception e) {
                        // Any failure, such as an unknown host or a timeout, is logged and the
                        // next attempt starts.
                        com.crashlytics.android.Crashlytics.logException(e);
                        continue;
                    }
                }
                return servertime;
            }

            protected void deliverTime(Long servertime) {
                // The Long is unboxed for this comparison; queryNtp never returns null.
                if (servertime == -1L) {
                    callback.onFailure();
                } else {
                    callback.onTime(servertime);
                }
            }
        }.execute();
    }
}
