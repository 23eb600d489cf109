/*
 * Shows a titled screen with three template tabs, draws the grid for the selected tab, and opens
 * the editor when a template is tapped. Each of the view model's three flows is collected on its
 * own and reads as Loading until it first emits, so all three stay collected while only one grid
 * is drawn. The tab index lives in remembered state: the tab row writes it, and the when block
 * reads it to pick the matching grid.
 */
package com.jaltalix.memeMaker.ui.screens.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.jaltalix.memeMaker.ui.screens.NavRoute
import com.jaltalix.memeMaker.utils.CustomTabRow

@Composable
fun TemplatesScreen(
    navController: NavController,
    model: TemplatesViewModel = hiltViewModel()
) {
    // Order matters: positions 0, 1 and 2 must match the branches of the when below.
    val tabs = listOf("Humans", "Animals", "Cartoons")
    // Held by remember, not rememberSaveable, so it survives recomposition but resets to the first
    // tab when the activity is recreated.
    val selectedTabIndex = remember { mutableIntStateOf(0) }

    val humansState by model.humans.collectAsState(Resource.Loading())
    val animalsState by model.animals.collectAsState(Resource.Loading())
    val cartoonsState by model.cartoons.collectAsState(Resource.Loading())


    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = "Meme Templates",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium
        )

        CustomTabRow(
            selectedIndex = selectedTabIndex.intValue,
            tabs = tabs
        ) { index ->
            selectedTabIndex.intValue = index
        }

        // An index outside 0..2 draws no grid, and every branch navigates with the tapped
        // template's image.
        when (selectedTabIndex.intValue) {
            0 -> TemplatesGrid(
                resource = humansState
            ) { template ->
                navController.navigate(NavRoute.Editor.createRoute(template.image))
            }

            1 -> TemplatesGrid(
                resource = animalsState
            ) { template ->
                navController.navigate(NavRoute.Editor.createRoute(template.image))
            }

            2 -> TemplatesGrid(
                resource = cartoonsState
            ) { template ->
                navController.navigate(NavRoute.Editor.createRoute(template.image))
            }
        }
    }
}
