/*
 * Receives a value together with the text that goes with it.
 */
package com.lantavik.games.callback;

public interface ValueListener {
    void onValue(String text, String value);
}
