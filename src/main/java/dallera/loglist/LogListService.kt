package dallera.loglist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Log list source reading the files of a log list published at baseUrl (ending with a slash):
 * log_list.json, its signature log_list.sig, and all_logs_list.json.
 */
fun createLogListService(baseUrl: String): LogListSource = HttpLogListSource(baseUrl)

private class HttpLogListSource(private val baseUrl: String) : LogListSource {

    private val client = OkHttpClient()

    override suspend fun fetchLogList(): ByteArray = fetch("log_list.json")

    override suspend fun fetchSignature(): ByteArray = fetch("log_list.sig")

    override suspend fun fetchLogServers(): ByteArray = fetch("all_logs_list.json")

    private suspend fun fetch(name: String): ByteArray = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(baseUrl + name).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw java.io.IOException("HTTP ${response.code} for $baseUrl$name")
            }
            response.body!!.bytes()
        }
    }
}
