package com.lantavik.puzzledom.puzzlesallinone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.apache.commons.net.ntp.TimeStamp;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** This machine's side of the services: background tasks held until a test runs them, and a time server. */
public class Host {
    private static final List<Runnable> held = new ArrayList<>();

    static {
        System.setProperty("time.server", "127.0.0.1"); // as the pom sets it: never a server elsewhere
    }

    /** AsyncTasks wait until finishBackground, so a test sees what shows while they run. */
    public static void holdBackground() {
        held.clear();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
    }

    /** Runs the held tasks and those they start, with frames between them. */
    public static void finishBackground() {
        while (!held.isEmpty()) {
            held.remove(0).run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Starts the launcher and runs its background, so the daily reward shows at once. */
    public static GameDriver launch() {
        holdBackground();
        GameDriver driver = new GameDriver();
        finishBackground();
        return driver.run(1);
    }

    /** Closes the app and starts it again; what it stored stays. */
    public static GameDriver relaunch(GameDriver driver) {
        driver.controller.pause().stop().destroy();
        return launch();
    }

    /** An NTP server on 127.0.0.1:123 (the pom's time.server) that answers with the time set. */
    public static class TimeServer implements Closeable {
        public volatile long time;
        private final DatagramSocket socket;

        public TimeServer(long time) throws Exception {
            this.time = time;
            socket = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread(() -> {
                try {
                    while (true) {
                        DatagramPacket request = new DatagramPacket(new byte[48], 48);
                        socket.receive(request);
                        byte[] reply = new byte[48];
                        reply[0] = 0x1C; // version 3, server
                        reply[1] = 1;
                        System.arraycopy(request.getData(), 40, reply, 24, 8);
                        long stamp = TimeStamp.getNtpTime(this.time).ntpValue();
                        for (int i = 0; i < 8; i++)
                            reply[40 + i] = (byte) (stamp >>> (56 - 8 * i));
                        socket.send(new DatagramPacket(reply, 48, request.getSocketAddress()));
                    }
                } catch (Exception closed) {
                }
            });
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void close() {
            socket.close();
        }
    }
}
