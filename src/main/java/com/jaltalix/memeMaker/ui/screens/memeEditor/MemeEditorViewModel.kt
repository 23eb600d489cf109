package com.jaltalix.memeMaker.ui.screens.memeEditor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaltalix.memeMaker.data.MemeRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MemeEditorViewModel @Inject constructor(
    private val repository: MemeRepository
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _error = MutableStateFlow<String?>(null)
    /**
     * Holds the last failure message, with null meaning none; nothing in this class clears it.
     */
    val error: StateFlow<String?> = _error

    fun saveCreatedMeme(
        memeUrl: String,
        topText: String,
        bottomText: String
    ) {
        // viewModelScope cancels this work when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                _isLoading.value = true
                // For now, we'll just simulate a successful save
                delay(500)
                _isLoading.value = false
            } catch (e: CancellationException) {
                // Clearing the ViewModel cancels the save, which is no save error: it is passed on.
                throw e
            } catch (e: Exception) {
                _error.value = "Error saving meme: ${e.message}"
                // Reset on this path too, so isLoading never stays true after a failed save.
                _isLoading.value = false
            }
        }
    }
}
