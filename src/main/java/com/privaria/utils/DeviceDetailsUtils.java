package com.privaria.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Addresses of the device's network interfaces.
 */
public class DeviceDetailsUtils {

	/**
	 * The hardware address of the named interface as "aa:bb:..", or null if there is none.
	 */
	public static String getMACAddress(String interfaceName) throws SocketException {
		for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			// Matched without regard to case, e.g. "WLAN0" finds wlan0.
			if (!intf.getName().equalsIgnoreCase(interfaceName)) {
				continue;
			}
			byte[] mac = intf.getHardwareAddress();
			if (mac == null || mac.length == 0) {
				return null;
			}
			StringBuilder buf = new StringBuilder();
			for (byte b : mac) {
				if (buf.length() > 0) {
					buf.append(':');
				}
				// Two uppercase hex digits each; a negative byte prints unsigned, e.g. -86 gives
				// "AA".
				buf.append(String.format("%02X", b));
			}
			return buf.toString();
		}
		return null;
	}

	/**
	 * The first non-loopback IPv4 (or IPv6) address of the device, or null if there is none.
	 */
	public static String getIPAddress(boolean useIPv4) throws SocketException {
		for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
				if (addr.isLoopbackAddress()) {
					continue;
				}
				String sAddr = addr.getHostAddress();
				// A colon marks an IPv6 address; the first match in interface order is returned.
				boolean isIPv4 = sAddr.indexOf(':') < 0;
				if (useIPv4 && isIPv4) {
					return sAddr;
				}
				if (!useIPv4 && !isIPv4) {
					int delim = sAddr.indexOf('%');
					// The zone after '%' is dropped, e.g. "fe80::1%wlan0" gives "FE80::1".
					return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
				}
			}
		}
		return null;
	}
}
