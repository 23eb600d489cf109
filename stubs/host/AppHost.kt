// The host's part of the phone, which Robolectric plays here: starts MemeMakerApplication and
// MainActivity as a launcher would, with the stand-ins registered (the meme API server on a
// folder of templates, its URL in the memeMaker.apiBaseUrl setting, and the media store), then
// reads the screen through the Compose semantics tree, acts on it as a finger would, and copies
// the window's pixels. The start (StartMemeMaker) and the tests drive the app through it.
package stubs

import android.content.ContentProvider
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.jaltalix.memeMaker.MainActivity
import java.nio.file.Paths
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** With serverRunning false, the API's URL is that of a stand-in already stopped. */
class AppHost(
    serverRunning: Boolean = true,
    mediaStore: Class<out ContentProvider> = MediaStoreProvider::class.java,
) : AutoCloseable {
    private val server = MemeApiServer(Paths.get("stubs/templates"))

    init {
        System.setProperty("memeMaker.apiBaseUrl", server.baseUrl)
        if (!serverRunning) server.close()
        Robolectric.setupContentProvider(mediaStore, MediaStore.AUTHORITY)
        resumeComposeMainDispatcher()
    }

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Lets 50 ms pass on the main looper, then measures and lays out every Compose root. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
    }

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

    fun all(label: String): List<SemanticsNode> = nodes().filter { label in labels(it) }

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

    /** Drags the node by (dx, dy) pixels, as a finger would. */
    fun drag(node: SemanticsNode, dx: Float, dy: Float) {
        activity.window.decorView.drag(node.boundsInWindow.center, dx, dy)
        idle()
    }

    /** The window's pixels, copied as PixelCopy does for the app. */
    fun screenshot(): Bitmap {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        var copied = false
        PixelCopy.request(activity.window, bitmap, { copied = it == PixelCopy.SUCCESS }, Handler(Looper.getMainLooper()))
        waitUntil("the window's pixels") { copied }
        return bitmap
    }

    /** The colour at the centre of each node with this label, in screen order. */
    fun centreColours(label: String): List<Int> {
        val shot = screenshot()
        return all(label).map { shot.getPixel(it.boundsInWindow.center.x.toInt(), it.boundsInWindow.center.y.toInt()) }
    }

    override fun close() {
        server.close()
        System.clearProperty("memeMaker.apiBaseUrl")
    }
}

/** Touches the view at start and moves the finger by (dx, dy) pixels in ten steps, then lifts it. */
fun View.drag(start: Offset, dx: Float, dy: Float) {
    val down = SystemClock.uptimeMillis()
    fun touch(action: Int, step: Int) = dispatchTouchEvent(
        MotionEvent.obtain(down, down + step * 16L, action, start.x + dx * step / 10, start.y + dy * step / 10, 0)
    )
    touch(MotionEvent.ACTION_DOWN, 0)
    (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
    touch(MotionEvent.ACTION_UP, 10)
}

/**
 * Robolectric empties the main looper's queue when a test ends. Where that drops a dispatch of
 * Compose's main-thread dispatcher, which lives as long as the JVM, the dispatcher waits for it for
 * good and no composition coroutine runs again; running its queue ends the wait.
 */
fun resumeComposeMainDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    val dispatch = dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }
    (dispatch.get(dispatcher) as Runnable).run()
}
