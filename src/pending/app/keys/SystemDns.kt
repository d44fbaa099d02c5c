package app.keys

import app.comments.PrefetchHotCommentsJob
import app.comments.PrefetchRepliesJob
import app.comments.RepliesPageParser
import app.comments.ThreadRepliesParser
import okhttp3.Dns
import org.json.JSONObject
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Dns resolver that uses [InetAddress.getAllByName], optionally keeping only IPv4 addresses */
class SystemDns(private val ipv4Only: () -> Boolean) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        val host = hostname.trim()
        if (host.isBlank()) throw UnknownHostException("hostname is blank")
        val addresses = try {
            InetAddress.getAllByName(host).toList()
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $host").apply {
                initCause(e)
            }
        }

        // The flag is read on every lookup, so a change applies to the next connection without
        // rebuilding the resolver.
        if (!ipv4Only()) return addresses
        // Filtering keeps the resolver's address order, so the first IPv4 address stays the first
        // one tried.
        val ipv4 = addresses.filterTo(ArrayList(addresses.size)) { it is Inet4Address }
        // An empty list is never returned; when the flag is on and a host has only IPv6 addresses,
        // the lookup fails.
        if (ipv4.isEmpty()) throw UnknownHostException(
            "No IPv4 address for $host"
        )
        return ipv4
    }

    /**
     * The fetch runs on the IO dispatcher and the parsing on Default, so network waits and JSON
     * work use separate pools.
     */
    suspend fun queryRecords(id : Long, page : Int, pageSize : Int, type: Int) =
        withContext(Dispatchers.IO) {
            PrefetchHotCommentsJob(page, pageSize, id)
        }.let { json: JSONObject ->
            withContext(Dispatchers.Default) {
                RepliesPageParser(json, type, id, this@SystemDns)
            }
        }

    suspend fun queryRecordsWithTtl(count : Int, type: Int, id : Long, cursor: Long) =
        withContext(Dispatchers.IO) {
            PrefetchRepliesJob(id, cursor, count)
        }.let { json: JSONObject ->
            withContext(Dispatchers.Default) {
                ThreadRepliesParser(json, type, id, this@SystemDns)
            }
        }
}
