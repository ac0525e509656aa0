// Stands in for the Crashlytics crash reporter: logException prints the stack trace.
package com.crashlytics.android;

public class a_2 {
    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
