package com.mireno.app.ui.screens.image

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks2.ImageIntent
import app.callbacks2.sendImageIntent
import app.callbacks2.InitArgumentsIntent
import app.core4.requireValue
import kotlinx.coroutines.channels.Channel
import app.callbacks2.ImageState
import app.callbacks2.collectImageState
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

    /** Intents from [dispatchAction], handled one at a time in the order sent. */
    val _action = lazy { Channel<ImageIntent>(Channel.UNLIMITED) }

    /** The init intent shows the image the screen was opened with. */
    fun handleImageState(intent: ImageIntent) {
        when (intent) {
            is InitArgumentsIntent -> uiState.postValue(uiState.requireValue().copy(imageUrl = intent.args.imageUrl))
            else -> Unit
        }
    }

    init {
        // Started once per ViewModel and cancelled with viewModelScope.
        viewModelScope.launch { collectImageState() }
    }

    /**
     * @param action The [ImageIntent] with the specific action supported by the View.
     */
    fun dispatchAction(action: ImageIntent) {
        // Each action gets its own coroutine in viewModelScope.
        viewModelScope.launch { sendImageIntent(action) }
    }
}
