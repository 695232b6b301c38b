/*
 * Hosts the maintenance screen. Its state comes back from the saved bundle after recreation, or
 * else the mode is taken from the launch intent, and a renderer then follows every state change.
 * When the activity is saved, the state is stored with its type reset to BASE.
 */
package com.mireno.app.ui.screens.maintenance

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy

import app.core4.requireValue
import maintenance.MaintenanceAction
import maintenance.MaintenanceBaseActivity
import app.maintenance.MaintenanceMode
import app.maintenance.MaintenanceState
import app.maintenance.MaintenanceType
import app.signin.StatusPageChecker
import app.locationpicker2.CallbackObserver

class MaintenanceActivity : MaintenanceBaseActivity() {
    @JvmField var binding: StatusPageChecker? = null
    /**
     * Scoped to this activity's ViewModelStore, so the same view model survives configuration
     * changes; it is built on the first getViewModel call.
     */
    private val viewModelLazy = ViewModelLazy(MaintenanceViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // postValue applies the value asynchronously; a missing saved entry falls back to a
            // default MaintenanceState.
            getViewModel().getState().postValue(savedInstanceState.getParcelable<MaintenanceState>("maintenanceViewModel.state") ?: MaintenanceState())
        } else {
            val extras = intent.extras
            if (extras != null) {
                // A missing mode extra defaults to MAINTENANCE; an intent with no extras at all
                // throws below.
                val serializable = extras.getSerializable("maintenance_mode") as MaintenanceMode?
                getViewModel().dispatch(MaintenanceAction.ModeSelected(serializable ?: MaintenanceMode.MAINTENANCE))
            } else if (intent.extras == null) {
                throw IllegalStateException("No mode was provided when starting MaintenanceActivity.")
            }
        }
        // Registered after the initial state is seeded, tied to this activity's lifecycle.
        getViewModel().getState().observe(this, CallbackObserver(MaintenanceStateRenderer(this)))
    }
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("maintenanceViewModel.state", requireValue(getViewModel().getState()).copy(MaintenanceType.BASE))
        super.onSaveInstanceState(outState)
    }
    fun getViewModel(): MaintenanceViewModel {
        return viewModelLazy.value
    }
}
