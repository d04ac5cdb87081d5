/*
 * Finds the wlan0 interface among the device's network interfaces and renders its hardware address
 * byte by byte; any exception thrown while listing or reading interfaces is swallowed and yields
 * an empty string.
 */
package com.dorverel.commons

import java.net.NetworkInterface
import java.util.Collections

object MacId {
    // MAC address of the wlan0 interface as "AA:BB:...", or "" if unavailable
    val macAddr: String
        get() {
            try {
                val all = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    if (!nif.name.equals("wlan0", ignoreCase = true)) continue
                    // Only the first wlan0 match is used, so a null address returns at once.
                    val macBytes = nif.hardwareAddress ?: return ""
                    val mac = StringBuilder()
                    for (b in macBytes) {
                        // A byte of -1 prints as "FF:", since the formatter adds 256 to a negative
                        // Byte.
                        mac.append(String.format("%02X:", b))
                    }
                    if (mac.isNotEmpty()) {
                        mac.deleteCharAt(mac.length - 1)
                    }
                    return mac.toString()
                }
            } catch (ignored: Exception) {
            }
            return ""
        }
}
