/*
 * Tests two view models against a MemeRepository built from AppModule's own providers, with the
 * database for the Robolectric application. The first test checks that a selection of any template
 * kind replaces the one before. The second checks that saving switches isLoading on, and that once
 * main-looper time has passed it is off again with no error.
 */
package com.jaltalix.memeMaker

import android.os.Looper
import com.jaltalix.memeMaker.data.AnimalsModel
import com.jaltalix.memeMaker.data.CartoonsModel
import com.jaltalix.memeMaker.data.MemeImage
import com.jaltalix.memeMaker.data.MemeRepository
import com.jaltalix.memeMaker.di.AppModule
import com.jaltalix.memeMaker.ui.screens.memeEditor.MemeEditorViewModel
import com.jaltalix.memeMaker.ui.screens.templates.TemplatesViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    /**
     * JUnit creates a new instance of the test class for each test, so each test builds its own
     * repository.
     */
    private val repository = MemeRepository(
        AppModule.provideMemeApi(AppModule.provideRetrofit()),
        AppModule.provideDatabase(RuntimeEnvironment.getApplication())
    )

    @Test
    fun eachTemplateSelectionReplacesSelectedTemplate() {
        val model = TemplatesViewModel(repository)
        // No template is selected before any selection call is made.
        assertNull(model.selectedTemplate.value)
        val human = MemeImage("h", "h.png")
        // Each selection call takes a different model type, but all three write the same
        // selectedTemplate.
        model.onHumanTemplateSelected(human)
        assertEquals(human, model.selectedTemplate.value)
        val animal = AnimalsModel("a", "a.png")
        model.onAnimalTemplateSelected(animal)
        assertEquals(animal, model.selectedTemplate.value)
        val cartoon = CartoonsModel("c", "c.png")
        model.onCartoonTemplateSelected(cartoon)
        assertEquals(cartoon, model.selectedTemplate.value)
    }

    @Test
    fun saveCreatedMemeSetsIsLoadingThenClearsIt() {
        val model = MemeEditorViewModel(repository)
        // isLoading must already be true when this call returns, before any queued work has run.
        model.saveCreatedMeme("m.png", "top", "bottom")
        assertTrue(model.isLoading.value)
        // Runs main-looper work scheduled within the next 500 ms. The save has to finish inside
        // that window for the following assertions to hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(model.isLoading.value)
        assertNull(model.error.value)
    }
}
