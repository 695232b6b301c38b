/*
 * Hosts the group-selection screen and hands the chosen groups back to its caller. It observes the
 * ViewModel's state and, once the type becomes FINISH, sets a result carrying the selected groups
 * and finishes. On a first start it seeds the selection from the launching intent's extras; on
 * recreation it restores the saved state instead.
 */
package com.mireno.app.ui.screens.notifications.activities.selectgroup

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.core4.requireValue
import app.selectgroup.ClearSelectionIntent
import app.selectgroup.EmployeeIntent
import app.selectgroup.HiltSelectGroupActivity
import app.selectgroup.InitArgumentsIntent
import app.selectgroup.SelectGroupState
import app.card.EmployeeGroup
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 *  Activity that contains the [SelectGroupScreen] composable.
 **/
@AndroidEntryPoint
internal class SelectGroupActivity : HiltSelectGroupActivity() {
    val viewModel: SelectGroupViewModel by viewModels()

    override fun onBackPressed() {
        super.onBackPressed()
        // Clearing goes through the ViewModel's intent flow after the default back handling has
        // run.
        viewModel.onAction(ClearSelectionIntent.instance)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the content and the state are set, so the initial or restored state
        // also reaches this observer.
        viewModel.getState().observe(this) { state ->
            if (state.type == EmployeeIntent.FINISH) {
                setResult(SelectRecipientActivity.RESULT_CODE_SELECT_GROUPS, Intent().putExtra("selected_groups_list", state.selectedGroups.toTypedArray()))
                finish()
            }
        }
        setupContent()
        if (savedInstanceState != null) {
            viewModel.getState().postValue(savedInstanceState.getParcelable("selectGroup.state") ?: SelectGroupState())
        } else {
            val args = intent.extras
            if (args != null) {
                // Each parcelable is cast to EmployeeGroup; a missing array gives an empty
                // selection.
                val selectedGroups = args.getParcelableArray("selected_groups_list")?.map {
                    it as EmployeeGroup
                } ?: emptyList()
                viewModel.onAction(InitArgumentsIntent(selectedGroups))
            } else {
                // Reached only when extras are null, so a launch without extras always throws
                // here.
                intent.extras ?: throw IllegalStateException("${Bundle::class.java} is not found.")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The type is reset to BASE and the error cleared, so a restored state neither finishes
        // the activity again through the observer nor shows an old error.
        outState.putParcelable(
            "selectGroup.state",
            viewModel.getState().requireValue().copy(type = EmployeeIntent.BASE, error = null)
        )
        super.onSaveInstanceState(outState)
    }

    fun setupContent() {
        setContent {
            SelectGroupScreen(viewModel)
        }
    }
}
