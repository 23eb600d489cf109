/*
 * Checks what drawPie actually draws. One full 360-degree red slice is drawn into a 100 by 100
 * ImageBitmap through CanvasDrawScope, and the test reads the alpha of chosen pixels from the
 * Android bitmap. The config gives active slices full alpha and inactive slices half alpha, and
 * the last assertions rely on that.
 */
package co.yml.charts.ui.piechart.charts

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import co.yml.charts.ui.piechart.models.PieChartConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawPieTest {
    /**
     * Alphas of 1 and 0.5 lead to expected pixel alphas of 255 and about 128.
     */
    private val config = PieChartConfig(activeSliceAlpha = 1f, inActiveSliceAlpha = 0.5f)

    /** Draws a full circle of a slice on a 100 px square and returns its pixels. */
    private fun draw(isDonut: Boolean, isActive: Boolean): android.graphics.Bitmap {
        val image = ImageBitmap(100, 100)
        // With a density of 1, any dp-based size equals the same number of pixels.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(image), Size(100f, 100f)) {
            drawPie(Color.Red, 0f, 360f, Size(100f, 100f), strokeWidth = 20f, padding = 0f,
                isDonut = isDonut, isActive = isActive, pieChartConfig = config)
        }
        return image.asAndroidBitmap()
    }

    /**
     * ushr shifts the top byte of the ARGB int down without sign extension, which gives an alpha
     * from 0 to 255.
     */
    private fun alpha(pixel: Int) = pixel ushr 24

    @Test
    fun filledSliceCoversItsCentreAndDonutSliceIsARing() {
        val filled = draw(isDonut = false, isActive = true)
        assertEquals(0xFF, alpha(filled.getPixel(50, 50)))

        val donut = draw(isDonut = true, isActive = true)
        // A donut leaves its centre transparent, unlike the filled slice above.
        assertEquals(0, alpha(donut.getPixel(50, 50)))
        assertEquals(0xFF, alpha(donut.getPixel(50, 5)))
        // The active ring is 20 px thicker: it reaches 20 px in from the edge.
        assertEquals(0xFF, alpha(donut.getPixel(50, 15)))

        val inactive = draw(isDonut = true, isActive = false)
        // An inactive ring does not reach 15 px in from the edge, so it is thinner than an active
        // one.
        assertEquals(0, alpha(inactive.getPixel(50, 15)))
        // 0.5 times 255 is 127.5, so an expected 128 with a tolerance of 1 accepts 127, 128 or
        // 129.
        assertEquals(128.0, alpha(inactive.getPixel(50, 5)).toDouble(), 1.0)
    }
}
