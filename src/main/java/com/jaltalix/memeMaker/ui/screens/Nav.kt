/*
 * Builds the app's navigation graph, which maps each NavRoute string to the composable for that
 * screen and opens on Templates. Templates, Trending and the editor receive the controller so they
 * can navigate onward, while History does not.
 */
package com.jaltalix.memeMaker.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.jaltalix.memeMaker.ui.screens.memeEditor.MemeEditorScreen
import com.jaltalix.memeMaker.ui.screens.templates.TemplatesScreen

@Composable
fun NavGraph(
   navController: NavHostController,
   modifier: Modifier = Modifier
) {
   NavHost(
      navController = navController,
      startDestination = NavRoute.Templates.route,
      modifier = modifier
   ) {
      composable(NavRoute.Templates.route) {
         TemplatesScreen(navController)
      }
      composable(NavRoute.Trending.route) {
         TrendingScreen(navController)
      }

      composable(NavRoute.History.route) {
         HistoryScreen()
      }
      // The editor route carries the image URL in its {imageUrl} path segment, which
      // NavRoute.Editor.createRoute fills in URL-encoded. If the argument is absent, the editor
      // gets an empty string.
      composable(
         route = NavRoute.Editor.route,
         arguments = listOf(navArgument("imageUrl") {
            type = NavType.StringType
         })
      ) { backStackEntry ->
         val imageUrl = backStackEntry.arguments?.getString("imageUrl") ?: ""
         MemeEditorScreen(navController, imageUrl)
      }
   }
}
