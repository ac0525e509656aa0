// Stands in for commons-net's TimeStamp (org.apache.commons.net.ntp.TimeStamp), wrapping it.
package org.apache.a.a.a;

import org.apache.commons.net.ntp.TimeStamp;

public class f {
    private final TimeStamp stamp;

    f(TimeStamp stamp) {
        this.stamp = stamp;
    }

    public long b() {
        return stamp.getTime();
    }
}
