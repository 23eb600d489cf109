// Stand-in for the charts library's PieChartConfig (co.yml.charts), which is not served here:
// only the two slice alphas that drawPie reads.
package co.yml.charts.ui.piechart.models

data class PieChartConfig(
    val activeSliceAlpha: Float = 1f,
    val inActiveSliceAlpha: Float = 0.8f
)
