/*
 * Keeps the floor selector's screen state in lazily created LiveData, turns reported errors into
 * an error state, and holds the loaded floors and the chosen floor id as plain mutable fields.
 */
package com.mireno.app.ui.screens.office.activities.desk.image.floorselector

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.FloorSelectorState
import handlers.IntentHandler
import melriria.FloorItem

internal class FloorSelectorViewModel : ViewModel(), IntentHandler {

    /**
     * Created on first access and starts as Idle.
     */
    private val stateLiveData = lazy { MutableLiveData<FloorSelectorState>(FloorSelectorState.Idle) }
    val stateLiveDataValue: MutableLiveData<FloorSelectorState>
        get() {
            return stateLiveData.value
        }

    override fun onError(@StringRes errorStringRes: Int?, action: ((View) -> Unit)?) {
        stateLiveDataValue.postValue(FloorSelectorState.Error(errorStringRes))
    }

    var floors: List<FloorItem>? = null

    var selectedFloorId: String? = null
}
