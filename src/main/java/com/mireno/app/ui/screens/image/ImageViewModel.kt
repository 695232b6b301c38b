package com.mireno.app.ui.screens.image

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks2.ImageIntent
import app.callbacks2.ImageIntentSender
import app.callbacks2.ImageState
import app.callbacks2.ImageStateCollector
import kotlinx.coroutines.launch

/**
 * Holds the state of [ImageFragment].
 *
 * @property uiState The [MutableLiveData] for state management, containing an [ImageState].
 */
class ImageViewModel : ViewModel() {

    /**
     * Starts from a default ImageState, so observers and readers always get a value. pendingState
     * starts empty.
     */
    val uiState: MutableLiveData<ImageState> by lazy { MutableLiveData(ImageState()) }
    val pendingState: MutableLiveData<ImageState> by lazy { MutableLiveData<ImageState>() }

    init {
        // Started once per ViewModel and cancelled with viewModelScope.
        viewModelScope.launch(block = ImageStateCollector(this))
    }

    /**
     * @param action The [ImageIntent] with the specific action supported by the View.
     */
    fun dispatchAction(action: ImageIntent) {
        // Each action gets its own coroutine in viewModelScope.
        viewModelScope.launch(block = ImageIntentSender(this, action))
    }
}
