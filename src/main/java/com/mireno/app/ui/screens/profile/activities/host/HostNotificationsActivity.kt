/*
 * Shows the host's visitor notification preferences in a list and keeps that list in step with the
 * view model. The preferences LiveData drives the adapter through setNotificationPreferences, and
 * the toolbar's close button finishes the screen. A fresh start dispatches Load. A recreated
 * activity instead restores the saved state, marked RESTORE, without reloading. A permission
 * result with the matching request code is passed on as a PermissionsResult intent.
 */
package com.mireno.app.ui.screens.profile.activities.host

import android.os.Bundle
import androidx.activity.viewModels
import com.mireno.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityNotificationBinding
import app.host.notifications.BaseHiltActivity
import hostnotifications.HostNotificationsIntent
import app.host.notifications.HostNotificationsState
import app.host.notifications.PreferenceAdapter
import app.host.notifications.QueryType
import app.models.parcelable.HostNotificationPreference
import extensions.putParcelableIfSmall
import app.core4.requireValue

@AndroidEntryPoint
class HostNotificationsActivity : BaseHiltActivity() {
    internal val adapter: PreferenceAdapter by lazy { PreferenceAdapter(app.host.notifications.NotificationsEventHandler(this, 0)) }

    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNotificationBinding.inflate(layoutInflater)
    }

    internal val viewModel: HostNotificationsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.list.adapter = adapter

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.apply {
            setTitle(getString(R.string.preference_title_visitor))
            setBackArrow(true)
            closeButtonListener = { finish() }
        }

        viewModel.preferencesLiveData
                .observe(this@HostNotificationsActivity) { state ->
                    state.preferenceList?.let { setNotificationPreferences(it) }
                }

        savedInstanceState?.let {
            val state = it.getParcelable<HostNotificationsState>("instance.state.${HostNotificationsViewModel::class.simpleName}")
            viewModel.preferencesLiveData.value = state?.copy(type = QueryType.RESTORE)
                    ?: HostNotificationsState()
        } ?: run {
            viewModel.dispatch(HostNotificationsIntent.Load)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For any other request code, nothing is dispatched beyond the base class handling.
        if (requestCode == 75343)
            viewModel.dispatch(HostNotificationsIntent.PermissionsResult)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The error is cleared before saving, so a restored screen does not bring back the old
        // error.
        outState.putParcelableIfSmall(
                "instance.state.${HostNotificationsViewModel::class.simpleName}",
                viewModel.preferencesLiveData.requireValue().copy(type = QueryType.BASE, error = null)
        )
    }
}

/**
 * Replaces the adapter's whole list and redraws every row, with no item-level diffing.
 */
internal fun HostNotificationsActivity.setNotificationPreferences(preferences: List<HostNotificationPreference>) =
        adapter.run {
            // Update the UI.
            this.preferences = preferences
            notifyDataSetChanged()
        }
