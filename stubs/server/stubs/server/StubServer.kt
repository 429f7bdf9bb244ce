/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server run on this machine (127.0.0.1),
 * with in-memory state and the real rules. Each part registers its endpoints from a file of its own
 * (see PARTS below); the app reaches it through the base-URL setting.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A refusal that the app sees as an error response with [code] and [msg]. */
class ApiError(val code: String, msg: String, val httpStatus: Int = 200) : Exception(msg)

class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val json: JsonObject?,
    val headers: Map<String, String>,
    val body: ByteArray
) {
    /** A parameter from the query, the form or the JSON body, in that order. */
    fun param(name: String): String? =
        query[name] ?: form[name] ?: json?.get(name)?.takeUnless { it.isJsonNull }?.let {
            if (it.isJsonPrimitive) it.asString else it.toString()
        }

    fun need(name: String): String = param(name) ?: throw ApiError("400", "missing $name")
    fun header(name: String): String? = headers[name.lowercase()]
}

/** A handler's answer that is sent as it is, without the response envelope. */
class RawReply(val status: Int, val body: ByteArray, val contentType: String = "application/octet-stream",
               val headers: Map<String, String> = emptyMap())

class StubServer {
    private val routes = LinkedHashMap<String, (Request) -> Any?>()
    private var http: HttpServer? = null
    val gson = Gson()

    /** Registers [handler] for [method] and [path] (no leading slash, as the API interfaces write it). */
    fun route(method: String, path: String, handler: (Request) -> Any?) {
        routes["$method ${path.trim('/')}"] = handler
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, ending with a slash. */
    fun start(port: Int = 0): String {
        PARTS.forEach { it(this) }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { ex -> handle(ex) }
        server.start()
        http = server
        return "http://127.0.0.1:${server.address.port}/"
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun handle(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes()
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val type = headers["content-type"] ?: ""
            val text = String(body)
            val req = Request(
                ex.requestMethod, ex.requestURI.path.trim('/'), parseQuery(ex.requestURI.rawQuery),
                if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(text) else emptyMap(),
                if (type.contains("json") && text.isNotBlank()) JsonParser.parseString(text).asJsonObject else null,
                headers, body
            )
            val handler = routes["${req.method} ${req.path}"]
            if (handler == null) {
                send(ex, 404, gson.toJson(envelope(null, ApiError("404", "no route ${req.method} ${req.path}"))))
                return
            }
            when (val out = try { handler(req) } catch (e: ApiError) { e }) {
                is RawReply -> {
                    out.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
                    ex.responseHeaders.add("Content-Type", out.contentType)
                    ex.sendResponseHeaders(out.status, if (out.body.isEmpty()) -1 else out.body.size.toLong())
                    ex.responseBody.use { it.write(out.body) }
                }
                is ApiError -> send(ex, out.httpStatus, gson.toJson(envelope(null, out)))
                else -> send(ex, 200, gson.toJson(envelope(out, null)))
            }
        } catch (e: Exception) {
            send(ex, 500, gson.toJson(envelope(null, ApiError("500", e.toString()))))
        } finally {
            ex.close()
        }
    }

    /** The envelope that com.brarotia.core.network.response.ApiResponse reads. */
    private fun envelope(content: Any?, error: ApiError?): Map<String, Any?> =
        if (error == null) mapOf("status" to "ok", "content" to content)
        else mapOf("status" to "error", "code" to error.code, "msg" to error.message)

    private fun send(ex: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        } ?: emptyMap()

    companion object {
        /** Each part's endpoints: a function that registers its routes and keeps their state. */
        val PARTS: List<(StubServer) -> Unit> = listOf(
            ::startEndpoints,
            ::loginEndpoints,
            ::homeEndpoints,
            ::clubEndpoints,
            ::socialEndpoints,
            ::detailEndpoints,
            ::liveEndpoints,
            ::paywebEndpoints,
            ::postEndpoints,
        )
    }
}
