/*
 * Gives the screen the repository's three template lists as flows and keeps the last template
 * chosen in any category. The flows are fetched once, when the view model is built. The selection
 * is typed Any?, so readers must check which model type it holds.
 */
package com.jaltalix.memeMaker.ui.screens.templates

import androidx.lifecycle.ViewModel
import com.jaltalix.memeMaker.data.AnimalsModel
import com.jaltalix.memeMaker.data.CartoonsModel
import com.jaltalix.memeMaker.data.MemeImage
import com.jaltalix.memeMaker.data.MemeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class TemplatesViewModel @Inject constructor(
    private val repository: MemeRepository,
) : ViewModel() {

    val humans: Flow<Resource<List<MemeImage>>> = repository.getAllHumans()
    val animals: Flow<Resource<List<AnimalsModel>>> = repository.getAllAnimals()
    val cartoons: Flow<Resource<List<CartoonsModel>>> = repository.getAllCartoons()


    /**
     * Null until one of the three select methods runs, and each call replaces the previous pick.
     */
    private val _selectedTemplate = MutableStateFlow<Any?>(null)
    val selectedTemplate: StateFlow<Any?> = _selectedTemplate

    fun onHumanTemplateSelected(template: MemeImage) {
        _selectedTemplate.value = template
    }
    fun onAnimalTemplateSelected(template: AnimalsModel) {
        _selectedTemplate.value = template
    }
    fun onCartoonTemplateSelected(template: CartoonsModel) {
        _selectedTemplate.value = template
    }
}
