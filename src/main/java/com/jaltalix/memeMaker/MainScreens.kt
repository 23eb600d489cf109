/*
 * One NavController is shared by the bottom bar and NavGraph. The bar reads the current back stack
 * entry as state, so each navigation recomposes the bar and moves the highlight. A tap navigates
 * to that screen's route with popUpTo, single-top and restore options, which keep one copy of each
 * tab and the state each tab had.
 */
package com.jaltalix.memeMaker

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.jaltalix.memeMaker.ui.screens.NavGraph
import com.jaltalix.memeMaker.ui.screens.Screen

/**
 * The app's frame: NavGraph in the content and a bottom bar with one item per Screen, the current
 * route's item selected.
 */
@Composable
fun MainScreens() {
    val navController = rememberNavController()
    // The order of this list is the order of the items in the bar.
    val screens = listOf(Screen.Templates, Screen.Trending, Screen.History)
    val backStackEntry by navController.currentBackStackEntryAsState()
    // This is null until the graph has a current destination, and in that case no item is
    // selected.
    val currentRoute = backStackEntry?.destination?.route

    Scaffold(
        bottomBar = {
            NavigationBar {
                screens.forEach { screen ->
                    NavigationBarItem(
                        selected = currentRoute == screen.route,
                        onClick = {
                            navController.navigate(screen.route) {
                                // Pops everything above the start destination and saves the state
                                // of the popped screens, so switching tabs never makes the back
                                // stack grow.
                                popUpTo(navController.graph.findStartDestination().id) {
                                    saveState = true
                                }
                                // Tapping the tab that is already shown does not push a second
                                // copy of it.
                                launchSingleTop = true
                                // Brings back the state that was saved when this tab was popped on
                                // an earlier switch.
                                restoreState = true
                            }
                        },
                        icon = { Icon(screen.icon, contentDescription = null) },
                        label = { Text(screen.title) }
                    )
                }
            }
        }
    ) { padding ->
        NavGraph(navController, Modifier.padding(padding))
    }
}
