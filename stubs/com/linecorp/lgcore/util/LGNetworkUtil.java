/*
 * Stand-in for the game SDK's network helper: this machine's IPv4 address, looked up for real
 * (the first one that is not loopback, else loopback).
 */
package com.linecorp.lgcore.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class LGNetworkUtil {
    public static String getLocal4IpAddress() {
        try {
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no interfaces to list: loopback below
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
