/*
 * Receives a ready signal, text messages and named events with parameter maps.
 */
package com.lantavik.bridge;

import java.util.Map;

public interface BridgeCallback {
    void onReady();
    void onMessage(String message);
    void onEvent(String id, Map<String, Object> parameters);
}
