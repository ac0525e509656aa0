// Stands in for the Crashlytics crash reporter: logException prints the stack trace.
package com.crashlytics.android;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        throwable.printStackTrace();
    }
}
