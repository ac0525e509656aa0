// Stands in for commons-net's TimeInfo (org.apache.commons.net.ntp.TimeInfo), wrapping it.
package org.apache.a.a.a;

import org.apache.commons.net.ntp.TimeInfo;

public class e {
    private final TimeInfo info;

    e(TimeInfo info) {
        this.info = info;
    }

    public d b() {
        return new d(info.getMessage());
    }
}
