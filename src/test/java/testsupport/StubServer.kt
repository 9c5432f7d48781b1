/*
 * Starts the stub backend only when nothing answers its health check yet. It finds the project
 * root by walking up to the first folder that holds stubs/server, launches the Python script there
 * with its output in a log file, and then polls until the server is up.
 */
package testsupport

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Makes sure that the stand-in backend (stubs/server) listens on the port that res/values/settings.xml names. */
object StubServer {
    fun ensureStarted(port: Int = 18080) {
        if (isUp(port)) return
        val root = generateSequence(File("").absoluteFile) { it.parentFile }.first { File(it, "stubs/server").isDirectory }
        ProcessBuilder("python3", "stubs/server/server.py", "--port", port.toString())
            .directory(root).redirectErrorStream(true).redirectOutput(File(root, "app/target/stub-server.log")).start()
        // Polls up to 50 times, 200 ms apart, so a server that isn't healthy within about 10
        // seconds fails the calling test.
        repeat(50) { if (isUp(port)) return; Thread.sleep(200) }
        error("stub server did not start")
    }

    /**
     * Any connection error or non-200 status counts as down.
     */
    private fun isUp(port: Int) = runCatching {
        (URL("http://127.0.0.1:$port/health").openConnection() as HttpURLConnection).run { connectTimeout = 200; responseCode == 200 }
    }.getOrDefault(false)
}
