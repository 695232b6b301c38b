/*
 * Holds WebActivity's WebState and applies WebIntent messages one at a time, from a single
 * coroutine that drains a channel. The state must already hold a value before intents arrive,
 * because every handler copies it through requireValue. URL loads and errors are posted, while the
 * other handlers set the value directly.
 */
package com.mireno.app.ui.screens.web

import android.net.Uri
import android.webkit.ValueCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.requireValue
import app.web.FileSelectorIntent
import app.web.ImageFileSelectionIntent
import app.web.LoadUrlType as ListingType
import app.web.LoadUrlIntent
import app.web.UrlLoadedIntent
import app.web.WebBackItem
import app.web.WebIntent
import app.web.WebState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class WebViewModel : ViewModel() {

    /**
     * This is the pending WebView file-chooser callback. It is completed at most once per
     * selection and then cleared.
     */
    var fileCallback: ValueCallback<Array<Uri>>? = null

    private val state by lazy { MutableLiveData<WebState>() }

    /**
     * This is a rendezvous channel, so each send in sendIntent suspends until the loop below takes
     * the intent.
     */
    private val intents by lazy { Channel<WebIntent>() }

    init {
        viewModelScope.launch {
            for (intent in intents) {
                when (intent) {
                    is LoadUrlIntent -> loadUrl(this@WebViewModel, intent.url, intent.isCheckIn)
                    is ImageFileSelectionIntent -> {
                        // A picked Uri is delivered as a one-element array, and no Uri is
                        // delivered as null.
                        fileCallback?.onReceiveValue(intent.uri?.let { arrayOf(it) })
                        fileCallback = null
                    }
                    is UrlLoadedIntent -> state().value = state().requireValue().let { it.copy(type = ListingType.BASE, visitedUrls = it.visitedUrls + intent.url) }
                    is FileSelectorIntent -> state().value = state().requireValue().copy(type = ListingType.SHOW_PHOTO_DIALOG)
                    is WebBackItem -> state().value = state().requireValue().copy(type = ListingType.FINISH)
                    else -> Unit
                }
            }
        }
    }

    fun state(): MutableLiveData<WebState> {
        return state
    }

    fun onError(error: StateError) {
        // postValue lets this be called from any thread; the FAILURE state with its error reaches
        // observers on the main thread.
        state().postValue(state().requireValue().copy(type = ListingType.FAILURE, error = error))
    }

    fun sendIntent(intent: WebIntent) {
        // The send runs in its own coroutine, so callers on the main thread never suspend.
        viewModelScope.launch { intents.send(intent) }
    }

    private companion object {
        fun loadUrl(
            viewModel: WebViewModel,
            url: String,
            isCheckIn: Boolean
        ) {

            // The URL and check-in flag are posted with type LOAD_URL, which is the only state the
            // activity renders as a page load.
            viewModel.state().postValue(
                viewModel.state().requireValue()
                    .copy(
                        type = ListingType.LOAD_URL,
                        isCheckIn = isCheckIn,
                        url = url
                    )
            )
        }
    }

}
