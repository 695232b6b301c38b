package com.mireno.app.ui.screens.profile.activities.stamp

import app.core4.requireValue
import app.stamp.LoadStampIntent
import app.stamp.StampIntent
import stampdetails.StampType

/** Handles one intent of the stamp screen: a loaded stamp becomes the LOADED state. */
internal suspend fun StampViewModel.sendIntent(intent: StampIntent) {
    when (intent) {
        is LoadStampIntent -> stampFlowState.emit(stampLiveData.requireValue().copy(type = StampType.LOADED, stamp = intent.stamp))
    }
}

