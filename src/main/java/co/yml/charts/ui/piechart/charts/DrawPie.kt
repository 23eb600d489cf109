/*
 * Draws one pie or donut slice as a single arc. Its alpha comes from the config's active or
 * inactive value, and for donuts so does its stroke width. The arc is shifted by half the padding
 * on each axis, so it sits inside the padded area.
 */
package co.yml.charts.ui.piechart.charts

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

import co.yml.charts.ui.piechart.models.PieChartConfig

internal fun DrawScope.drawPie(
    color: Color,
    startAngle: Float,
    arcProgress: Float,
    size: Size,
    strokeWidth: Float = 100f,
    padding: Float,
    isDonut: Boolean = false,
    isActive: Boolean = false,
    pieChartConfig: PieChartConfig,
) {
    // With useCenter true the arc is closed to the centre, which gives a filled wedge. Donuts
    // leave it open so that only the ring is stroked.
    val useCenter = !isDonut
    val animatedAlpha = if (isActive) pieChartConfig.activeSliceAlpha
    else pieChartConfig.inActiveSliceAlpha

    // The active donut slice is drawn with a thicker stroke
    val style: DrawStyle = if (isDonut) Stroke(width = if (isActive) strokeWidth +20f else strokeWidth) else Fill

    // Example: with a strokeWidth of 100, the active donut slice is drawn 120 wide. sweepAngle
    // takes arcProgress, so a growing value animates the slice open from startAngle.
    drawArc(
        color = color,
        alpha= animatedAlpha,
        startAngle = startAngle,
        sweepAngle = arcProgress,
        topLeft = Offset(
            x = padding / 2f,
            y = padding / 2f
        ),
        size = size,
        useCenter = useCenter,
        style = style,
    )
}
