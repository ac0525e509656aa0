/*
 * Progress, status and message hooks that a save operation reports through, plus a Lifecycle
 * listener.
 */
package com.lantavik.games.save;

public interface SaveView {
    void setRange(String type, int progress, int max);
    void setValue(String type, int progress);
    void setValues(String name, int progress, int max);
    boolean isRunning();
    boolean isCancelled();
    void showError(final String text);
    void showToast(final String text);
    void refresh();
    void setListener(Lifecycle listener);
}
