// Stands in for the cloud snapshot service: the stored save is cloud_save.json in the app's files folder, and
// cloud_save_conflict.json beside it, when present, is a conflicting second version.
package com.lantavik.snapshot;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SnapshotStore {
    private final File save;
    private final File conflict;

    public SnapshotStore(Context context) {
        save = new File(context.getFilesDir(), "cloud_save.json");
        conflict = new File(context.getFilesDir(), "cloud_save_conflict.json");
    }

    // The stored save, or null when there is none
    public String read() throws IOException {
        return read(save);
    }

    // The conflicting version, or null when there is none
    public String readConflict() throws IOException {
        return read(conflict);
    }

    // Stores the save as the one version, which resolves a conflict
    public void write(String text) throws IOException {
        Files.write(save.toPath(), text.getBytes(StandardCharsets.UTF_8));
        conflict.delete();
    }

    private static String read(File file) throws IOException {
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }
}
