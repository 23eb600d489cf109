package com.jaltalix.memeMaker.ui.screens.memeEditor

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.AppHost
import stubs.MediaStoreProvider

/** A media store that creates no row, so that a save fails. */
class NoRowMediaStore : MediaStoreProvider() {
    /**
     * Returning null instead of a row URI makes the app's save fail; every other call behaves as
     * in MediaStoreProvider.
     */
    override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
}

@RunWith(RobolectricTestRunner::class)
class MemeEditorTest {
    /**
     * Same value as the second human template colour in TemplatesTest, which is the template
     * openEditor opens by default.
     */
    private val green = Color.rgb(40, 160, 60)

    /** Opens the editor on the second human template (green), waits for its image, returns the host. */
    private fun AppHost.openEditor(template: Int = 1): AppHost {
        // Four nodes labelled Meme Template means the first tab's grid has loaded all its
        // templates.
        waitUntil("the templates") { all("Meme Template").size == 4 }
        click(all("Meme Template")[template])
        waitFor("Create Meme")
        // Passes only once a single Meme Template node is left (the editor's) and its centre pixel
        // is no longer LTGRAY.
        waitUntil("the template image") { centreColours("Meme Template").let { it.size == 1 && Color.LTGRAY !in it } }
        return this
    }

    /** Back icon first, then the four action buttons: text, colour, download, share. */
    private fun AppHost.back() = click(unlabelledButtons().first())
    /**
     * The index counts within the last four unlabelled buttons in top-then-left order, so buttons
     * earlier in that order, such as the back icon, don't shift it; for example, action(2) is
     * download.
     */
    private fun AppHost.action(index: Int) = click(unlabelledButtons().takeLast(4)[index])

    /**
     * Granting on the application's shadow makes the app's permission check pass, so download
     * saves without asking.
     */
    private fun AppHost.grantStorage() =
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

    /** Taps download without the permission, checks what is asked, and answers with result. */
    private fun AppHost.answerStoragePermission(result: Int) {
        action(2)
        // Robolectric records the last requestPermissions call the activity made, so this fails if
        // download asked nothing.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions.single())
        // The grant comes before the result is delivered, so the app sees the permission as held
        // if it checks again while handling the result.
        if (result == PackageManager.PERMISSION_GRANTED) grantStorage()
        // Delivers the answer straight to the activity, as the system dialog would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    /**
     * Each of red, green and blue must differ by less than 40; for example, (70, 140, 80) is close
     * to green (40, 160, 60), since the gaps are 30, 20 and 20.
     */
    private fun close(colour: Int, expected: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(colour) - it(expected)) < 40 }

    @Test
    fun textControlsEditTheTextsAndSizeAndCloseTheColourPicker() {
        AppHost().use { app ->
            app.openEditor()
            // The colour button opens the picker; the text button then replaces it, so the picker
            // disappears.
            app.action(1)
            app.waitFor("Choose Text Color")
            app.action(0)
            assertNull(app.find("Choose Text Color"))
            // SetText writes the field as typing would, replacing its content.
            app.waitFor("Top text").config[SemanticsActions.SetText].action!!(AnnotatedString("HELLO"))
            app.waitFor("Bottom text").config[SemanticsActions.SetText].action!!(AnnotatedString("WORLD"))
            // The first node with SetProgress is taken as the size slider; setting it to 50 must
            // give a 50 sp font.
            app.nodes().first { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action!!(50f)
            app.click("Done")
            assertNull(app.find("Top text"))
            for (text in listOf("HELLO", "WORLD")) {
                val layout = mutableListOf<TextLayoutResult>()
                // GetTextLayoutResult fills the list with the text's current layout, which holds
                // the style it was drawn with.
                app.waitFor(text).config[SemanticsActions.GetTextLayoutResult].action!!(layout)
                assertEquals(50.sp, layout.single().layoutInput.style.fontSize)
            }
            // Picker, then text button, then text button again: the second press on the text
            // button closes the text controls.
            app.action(1)
            app.waitFor("Choose Text Color")
            app.action(0)
            app.waitFor("Top text")
            app.action(1)
            assertNull(app.find("Top text"))
        }
    }

    @Test
    fun aTappedColourBecomesTheTextColour() {
        AppHost().use { app ->
            app.openEditor()
            app.action(1)
            app.waitFor("Choose Text Color")
            // 40 dp wide: the back icon, then the swatches left to right: White, Black, Red, ...
            app.click(app.unlabelledButtons().filter { it.boundsInWindow.width == 40f }[3])
            app.click("Done")
            assertNull(app.find("Choose Text Color"))
            val text = app.waitFor("TOP TEXT").boundsInWindow
            // Every pixel inside the TOP TEXT bounds is gathered from one window copy.
            val shot = app.screenshot()
            val pixels = (text.left.toInt() until text.right.toInt()).flatMap { x ->
                (text.top.toInt() until text.bottom.toInt()).map { y -> shot.getPixel(x, y) }
            }
            // An exact match: at least one pixel in the text's bounds must be pure red.
            assertTrue(Color.RED in pixels)
        }
    }

    @Test
    fun textsMoveByDragWithinTheBoxBounds() {
        AppHost().use { app ->
            app.openEditor()
            // Drag limits are relative to this box: a quarter of its width on each side, and its
            // height less 100 vertically.
            val box = app.waitFor("Meme Template").boundsInWindow
            // The top text moves down from the top, the bottom text up from the bottom.
            for ((label, highest, lowest) in listOf(
                Triple("TOP TEXT", 0f, box.height - 100),
                Triple("BOTTOM TEXT", 100 - box.height, 0f)
            )) {
                // The box clips the texts, so their unclipped positions are compared.
                val start = app.waitFor(label).positionInWindow
                // Dragging 150 left and 1000 up must hit both limits. The assertions below expect
                // x to stop at −width/4, the top text to stay at its start height, and the bottom
                // text to rise by height − 100; for a 400 px box, that is −300.
                app.drag(app.waitFor(label), -150f, -1000f)
                val near = app.waitFor(label).positionInWindow
                assertEquals(-box.width / 4, near.x - start.x, 1f)
                assertEquals(highest, near.y - start.y, 1f)
                // A drag of 1000 each way from the near corner must stop at the opposite limits:
                // +width/4, and the other vertical bound.
                app.drag(app.waitFor(label), 1000f, 1000f)
                val far = app.waitFor(label).positionInWindow
                assertEquals(box.width / 4, far.x - start.x, 1f)
                assertEquals(lowest, far.y - start.y, 1f)
            }
        }
    }

    @Test
    fun saveWritesTheRenderedMemeToTheGalleryShowsTheAdAndCloses() {
        AppHost().use { app ->
            app.openEditor()
            // Granted before download, so the save runs without a permission request.
            app.grantStorage()
            app.action(2)
            app.waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "Meme saved to gallery" }
            // After a successful save the editor closes and the templates screen is back.
            app.waitFor("Meme Templates")
            assertNull(app.find("Create Meme"))

            // The column order here fixes the indexes 0 to 3 read below.
            val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns._ID)
            app.activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)!!.use {
                assertTrue(it.moveToFirst())
                // For example, Meme_ followed by eight digits, an underscore, six digits and .jpg.
                assertTrue(it.getString(0).matches(Regex("Meme_\\d{8}_\\d{6}\\.jpg")))
                assertEquals("Pictures/Memes", it.getString(1))
                assertEquals("image/jpeg", it.getString(2))
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(it.getLong(3).toString()).build()
                val meme = app.activity.contentResolver.openInputStream(uri)!!.use(BitmapFactory::decodeStream)
                // The template fills the middle, the gray top text lies near the top.
                assertTrue(close(meme.getPixel(meme.width / 2, meme.height / 2), green))
                // One pixel row, 25 px from the top of the saved image, is searched for the gray
                // top text.
                val top = (0 until meme.width).map { x -> meme.getPixel(x, 25) }
                assertTrue(top.any { close(it, Color.GRAY) })
            }
        }
    }

    @Test
    fun historyListsTheSavedMemesNewestFirst() {
        AppHost().use { app ->
            app.grantStorage()
            // Saves template 1 (green) and then template 2 (blue), returning to the templates
            // screen each time.
            for (template in listOf(1, 2)) {
                app.openEditor(template)
                app.action(2)
                app.waitFor("Meme Templates")
            }
            app.click("History")
            val blue = Color.rgb(40, 80, 200)
            app.waitUntil("the saved memes") {
                val shot = app.screenshot()
                // Saved memes are the nodes whose content description starts with Meme_; their
                // centre colours are read in screen order.
                val images = app.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.single()?.startsWith("Meme_") == true }
                val colours = images.map { shot.getPixel(it.boundsInWindow.center.x.toInt(), it.boundsInWindow.center.y.toInt()) }
                // Blue first proves the newer save is listed first.
                colours.size == 2 && close(colours[0], blue) && close(colours[1], green)
            }
            val names = app.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.single()?.text }
            assertEquals(2, names.count { it.startsWith("Meme_") })
        }
    }

    @Test
    fun withoutThePermissionItIsAskedAndARefusalShowsTheSnackbar() {
        AppHost().use { app ->
            app.openEditor()
            app.answerStoragePermission(PackageManager.PERMISSION_DENIED)
            app.waitFor("Storage permission is required to save memes")
            // No toast at all shows that nothing was saved after the refusal.
            assertNull(ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aGrantedPermissionGoesOnWithTheSave() {
        AppHost().use { app ->
            app.openEditor()
            app.answerStoragePermission(PackageManager.PERMISSION_GRANTED)
            app.waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "Meme saved to gallery" }
            app.waitFor("Meme Templates")
        }
    }

    @Test
    fun aFailedSaveShowsTheFailureAndTheEditorStays() {
        AppHost(mediaStore = NoRowMediaStore::class.java).use { app ->
            app.openEditor()
            app.grantStorage()
            app.action(0)
            app.waitFor("Top text")
            app.action(2)
            assertNull(app.find("Top text"))
            app.waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "Failed to save meme" }
            // Twenty idles let 20 × 50 = 1000 ms pass on the main looper, so a late navigation
            // away from the editor would show before the check.
            repeat(20) { app.idle() }
            // The editor must still be open after the failure.
            app.waitFor("Create Meme")
        }
    }

    @Test
    fun shareOffersTheCapturedMemeThroughTheFileProvider() {
        AppHost().use { app ->
            app.openEditor()
            app.action(3)
            // Robolectric records started activities instead of launching them; peek waits without
            // removing the record.
            app.waitUntil("the chooser") { shadowOf(app.activity).peekNextStartedActivity() != null }
            val chooser = shadowOf(app.activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser wraps the real send intent in EXTRA_INTENT.
            val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertEquals("image/jpeg", share.type)
            // Only the read-grant bit is tested; other flags may be set.
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            assertEquals("content://com.jaltalix.memeMaker.fileprovider/images/meme.jpg", uri.toString())
            // The file behind that URI is read from the app's cache directory; its centre must
            // show the green template.
            val meme = File(app.activity.cacheDir, "images/meme.jpg").inputStream().use(BitmapFactory::decodeStream)
            assertTrue(close(meme.getPixel(meme.width / 2, meme.height / 2), green))
        }
    }

    @Test
    fun theBackIconReturnsToThePreviousScreen() {
        AppHost().use { app ->
            app.openEditor()
            app.back()
            app.waitFor("Meme Templates")
            assertNull(app.find("Create Meme"))
        }
    }
}
