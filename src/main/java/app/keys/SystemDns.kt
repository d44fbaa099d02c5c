package app.keys

import okhttp3.Dns
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException

/** Dns resolver that uses [InetAddress.getAllByName], optionally keeping only IPv4 addresses */
class SystemDns(private val ipv4Only: () -> Boolean) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        // Trimming first means a blank or whitespace-only name fails here without any system
        // lookup.
        val host = hostname.trim()
        if (host.isBlank()) throw UnknownHostException("hostname is blank")
        val addresses = try {
            InetAddress.getAllByName(host).toList()
        } catch (e: NullPointerException) {
            // A NullPointerException from the lookup is rethrown as UnknownHostException, with the
            // original set as its cause.
            throw UnknownHostException("Broken system behaviour for dns lookup of $host").apply {
                initCause(e)
            }
        }

        // The flag is read on every lookup, so a change applies to the next call.
        if (!ipv4Only()) return addresses
        val ipv4 = addresses.filterTo(ArrayList(addresses.size)) { it is Inet4Address }
        // A host with only IPv6 addresses fails here rather than returning an empty list.
        if (ipv4.isEmpty()) throw UnknownHostException(
            "No IPv4 address for $host"
        )
        return ipv4
    }
}
