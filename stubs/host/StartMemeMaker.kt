// The start: runs the app as its users would, here, with Robolectric as the phone. It starts the
// meme API stand-in on stubs/templates, launches MemeMakerApplication and MainActivity pointed at
// it (AppHost), lets the Templates screen load, prints the texts on screen and writes a PNG
// screenshot of the window for each of the three tabs, then opens the editor on the first cartoon
// template and takes one of it, printing their paths. The README runs it:
//   mvn -B -q test -Dtest=StartMemeMaker
package stubs

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartMemeMaker {
    @Test
    fun start() {
        AppHost().use { app ->
            fun show(name: String) {
                app.waitUntil("the $name templates and their images") {
                    app.centreColours("Meme Template").let { it.isNotEmpty() && Color.LightGray.toArgb() !in it }
                }
                println("On screen: " + app.texts().joinToString(" | "))
                val file = File("target/meme-maker-$name.png").absoluteFile
                file.outputStream().use { app.screenshot().compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot: $file")
            }
            for (tab in listOf("Humans", "Animals", "Cartoons")) {
                app.click(tab)
                show(tab.lowercase())
            }
            app.click(app.all("Meme Template").first())
            app.waitFor("Create Meme")
            show("editor")
        }
    }
}
