package com.jaltalix.memeMaker.ui.screens.templates

import android.graphics.Color
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** The colours of the shipped templates in stubs/templates, in file-name order. */
private val humans = listOf(Color.rgb(200, 40, 40), Color.rgb(40, 160, 60), Color.rgb(40, 80, 200), Color.rgb(200, 40, 40))
private val animals = listOf(Color.rgb(230, 140, 20), Color.rgb(120, 60, 30))
private val cartoons = listOf(Color.rgb(150, 40, 180), Color.rgb(20, 170, 170))

@RunWith(RobolectricTestRunner::class)
class TemplatesTest {
    // The comparison is exact, so the count, the order and each colour must all match.
    private fun AppHost.waitForTemplates(colours: List<Int>) =
        waitUntil("templates $colours") { centreColours("Meme Template") == colours }

    @Test
    fun eachTabShowsItsTemplatesFromTheApiWithTheirImages() {
        AppHost().use { app ->
            // human-4 is a link to human-1's image: two templates with one image.
            app.waitForTemplates(humans)
            app.click("Animals")
            app.waitForTemplates(animals)
            app.click("Cartoons")
            app.waitForTemplates(cartoons)
        }
    }

    @Test
    fun whenTheApiIsDownTheGridShowsTheError() {
        AppHost(serverRunning = false).use { app ->
            app.waitUntil("the error") { app.texts().any { it.startsWith("Failed to connect") } }
        }
    }

    @Test
    fun tappingATemplateOpensTheEditorOnItsImage() {
        AppHost().use { app ->
            app.click("Animals")
            app.waitForTemplates(animals)
            // Taps the second animal template.
            app.click(app.all("Meme Template")[1])
            app.waitFor("Create Meme")
            // The editor shows that one template, whose centre colour must be the second animal
            // colour.
            app.waitForTemplates(animals.subList(1, 2))
        }
    }

    @Test
    fun trendingShowsTheHumanTemplatesAndOpensTheEditor() {
        AppHost().use { app ->
            app.click("Trending")
            app.waitFor("Trending Memes")
            app.waitForTemplates(humans)
            // Taps the third human template; the editor must then show the third human colour.
            app.click(app.all("Meme Template")[2])
            app.waitFor("Create Meme")
            app.waitForTemplates(humans.subList(2, 3))
        }
    }
}
