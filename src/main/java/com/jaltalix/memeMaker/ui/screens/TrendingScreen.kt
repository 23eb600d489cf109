/*
 * Shows a centred bold heading above a grid of templates taken from the view model's humans flow.
 * A tap on a template navigates to the editor route built from that template's image. The view
 * model comes from Hilt when the caller passes none.
 */
package com.jaltalix.memeMaker.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.jaltalix.memeMaker.ui.screens.templates.Resource
import com.jaltalix.memeMaker.ui.screens.templates.TemplatesGrid
import com.jaltalix.memeMaker.ui.screens.templates.TemplatesViewModel

@Composable
fun TrendingScreen(
    navController: NavController,
    model: TemplatesViewModel = hiltViewModel(),
) {
    // Until the flow first emits, the grid receives Resource.Loading, so it always has a state to
    // render.
    val state by model.humans.collectAsState(initial = Resource.Loading())


    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Text("Trending Memes",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium
        )

        // it is the tapped template, and only its image goes into the route.
        TemplatesGrid(
            state,
            onTemplateClick = { navController.navigate(NavRoute.Editor.createRoute(it.image)) }
        )
    }
}
