// Stand-in for the meme API server, which is not here: serves what APIInterface calls
// (getHumans.php, getAnimal.php, getCartoons.php) from a folder of template images with one
// sub-folder per kind (humans, animals, cartoons), and serves the image files themselves under
// images/. Each list is what its folder holds, by file name: the id is the name without its
// extension, the image the file's URL on this server; a link is served as the file it points to.
// stubs/templates is the folder that ships. Listens on loopback; port 0 takes a free port.
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.extension
import kotlin.io.path.isRegularFile
import kotlin.io.path.name
import kotlin.io.path.nameWithoutExtension

class MemeApiServer(folder: Path, port: Int = 0) : AutoCloseable {
    private val root = folder.toRealPath()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val kinds = mapOf("/getHumans.php" to "humans", "/getAnimal.php" to "animals", "/getCartoons.php" to "cartoons")

    /** The base URL to give the app; it ends with "/" as Retrofit needs. */
    val baseUrl: String get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val kind = kinds[path]
        when {
            kind != null -> send(exchange, 200, "application/json", Gson().toJson(list(kind)).toByteArray())
            path.startsWith("/images/") -> {
                val file = root.resolve(path.removePrefix("/images/")).normalize()
                if (file.startsWith(root) && file.isRegularFile()) {
                    send(exchange, 200, "image/${file.extension}", Files.readAllBytes(file))
                } else {
                    send(exchange, 404, "text/plain", "not found".toByteArray())
                }
            }
            else -> send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun list(kind: String): List<Map<String, String>> {
        val folder = root.resolve(kind)
        if (!Files.isDirectory(folder)) return emptyList()
        return Files.list(folder).use { files ->
            files.filter { it.isRegularFile() }.sorted().toList().map { file ->
                val image = root.relativize(file.toRealPath()).joinToString("/") { it.name }
                mapOf("id" to file.nameWithoutExtension, "image" to baseUrl + "images/" + image)
            }
        }
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    override fun close() = server.stop(0)
}
