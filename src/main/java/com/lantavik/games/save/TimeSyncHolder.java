/*
 * Wraps one TimeSync in a final field for use inside the package.
 */
package com.lantavik.games.save;

class TimeSyncHolder {
    final TimeSync sync;

    TimeSyncHolder(TimeSync sync) {
        this.sync = sync;
    }
}
