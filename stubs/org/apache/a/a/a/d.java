// Stands in for commons-net's NtpV3Packet (org.apache.commons.net.ntp.NtpV3Packet), wrapping it.
package org.apache.a.a.a;

import org.apache.commons.net.ntp.NtpV3Packet;

public class d {
    private final NtpV3Packet packet;

    d(NtpV3Packet packet) {
        this.packet = packet;
    }

    public f m() {
        return new f(packet.getTransmitTimeStamp());
    }
}
