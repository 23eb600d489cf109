package com.jaltalix.memeMaker

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.nio.file.Paths
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.MemeApiServer

/**
 * Starts the app as the host does (MemeMakerApplication and MainActivity through Robolectric),
 * pointed at the meme API stand-in on the shipped templates, and reads and drives the screen
 * through the Compose semantics tree.
 */
class AppDriver(val server: MemeApiServer? = MemeApiServer(Paths.get("stubs/templates"))) : AutoCloseable {
    init {
        System.setProperty("memeMaker.apiBaseUrl", server?.baseUrl ?: "http://localhost:9/")
    }

    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    fun nodes(): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun roots(view: View): List<ViewRootForTest> {
        val own = listOfNotNull(view as? ViewRootForTest)
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }
        return own + children.orEmpty()
    }

    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts(): List<String> = nodes().flatMap { labels(it) }

    fun find(label: String): SemanticsNode? = nodes().firstOrNull { label in labels(it) }

    fun waitUntil(what: String, timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; on screen: ${texts()}" }
            Thread.sleep(20)
        }
    }

    fun waitFor(label: String): SemanticsNode {
        waitUntil(label) { find(label) != null }
        return find(label)!!
    }

    fun click(label: String) = click(waitFor(label))

    fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clickable nodes with no label (the editor's icon buttons), top to bottom, then left to right. */
    fun unlabelledButtons(): List<SemanticsNode> = nodes()
        .filter { SemanticsActions.OnClick in it.config && labels(it).all(String::isEmpty) }
        .sortedWith(compareBy({ it.boundsInWindow.top.toInt() / 50 }, { it.boundsInWindow.left }))

    override fun close() {
        server?.close()
        System.clearProperty("memeMaker.apiBaseUrl")
    }
}
