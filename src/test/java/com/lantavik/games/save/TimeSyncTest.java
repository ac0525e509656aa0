package com.lantavik.games.save;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lantavik.games.sync.TimeCallback;
import com.lantavik.puzzledom.puzzlesallinone.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** fetchTime asks the time server named by the setting, here one on this machine. */
@RunWith(RobolectricTestRunner.class)
public class TimeSyncTest {
    @Test
    public void fetchTimeAnswersFromTheServerOrFails() throws Exception {
        // AsyncTasks wait in Host's queue, so each fetch runs only when finishBackground is
        // called.
        Host.holdBackground();
        TimeSync sync = new TimeSync(Robolectric.buildActivity(Activity.class).setup().get());
        final List<Object> answers = new ArrayList<>();
        TimeCallback callback = new TimeCallback() {
            @Override
            public void onTime(long time) {
                answers.add(time);
            }

            @Override
            public void onFailure() {
                answers.add("failure");
            }
        };
        try (Host.TimeServer server = new Host.TimeServer(1704888000000L)) {
            sync.fetchTime(callback);
            // The held fetch must run inside the try block, while the socket is still open, or it
            // would find no server.
            Host.finishBackground();
        }
        sync.fetchTime(callback); // no server now
        Host.finishBackground();
        // The first answer is the server's time, boxed as a Long; the second is the failure
        // marker.
        assertEquals(Arrays.asList(1704888000000L, "failure"), answers);
    }
}
