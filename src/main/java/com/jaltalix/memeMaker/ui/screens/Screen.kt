/*
 * Pairs each of three routes with a display title and icon. The routes are taken from NavRoute, so
 * they stay equal to the strings NavGraph registers. Editor has no entry here.
 */
package com.jaltalix.memeMaker.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.ui.graphics.vector.ImageVector

sealed class Screen(
    val route: String,
    val title: String,
    val icon: ImageVector
) {
    object Templates : Screen(NavRoute.Templates.route, "Templates", Icons.Filled.Home)
    object Trending : Screen(NavRoute.Trending.route, "Trending", Icons.Filled.TrendingUp)
    object History : Screen(NavRoute.History.route, "History", Icons.Filled.History)
}
