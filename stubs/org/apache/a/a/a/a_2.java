// Stands in for commons-net's NTPUDPClient; hands on to org.apache.commons.net.ntp.NTPUDPClient.
package org.apache.a.a.a;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;

import org.apache.commons.net.ntp.NTPUDPClient;

public class a_2 {
    private final NTPUDPClient client = new NTPUDPClient();

    public void a(int timeout) {
        client.setDefaultTimeout(Duration.ofMillis(timeout));
    }

    // Opens the socket at the first request, as the real client does
    public e a(InetAddress host) throws IOException {
        return new e(client.getTime(host));
    }
}
