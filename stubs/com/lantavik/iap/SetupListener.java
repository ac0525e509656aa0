// Stands in for the billing library's setup listener.
package com.lantavik.iap;

public interface SetupListener {
    void onSetupFinished();

    void onSetupFailed();
}
