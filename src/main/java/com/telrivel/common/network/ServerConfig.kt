package com.telrivel.common.network

/**
 * Lets tests point the REST clients at a local server: when the JVM system property
 * "itp.server" is set (e.g. "http://127.0.0.1:8089/"), it replaces the scheme and host part
 * (e.g. "https://api.service.example/") of the default URL.
 */
object ServerConfig {
    private const val PROPERTY = "itp.server"
    private val HOST = Regex("^https://[^/]+/")

    @JvmStatic
    fun url(default: String): String {
        val server = System.getProperty(PROPERTY)
        if (server.isNullOrBlank() || !HOST.containsMatchIn(default)) return default
        val base = if (server.endsWith("/")) server else "$server/"
        return base + default.replaceFirst(HOST, "")
    }
}
