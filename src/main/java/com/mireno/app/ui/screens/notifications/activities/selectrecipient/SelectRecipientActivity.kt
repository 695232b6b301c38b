/*
 * Hosts the recipient picker. State lives in the ViewModel's stateData, which drives the Compose
 * screen and is also handed to a RecipientActivityHandler on every change. User actions become
 * intents passed to viewModel.dispatch, and groups chosen on a separate screen come back through
 * onActivityResult as another intent. On first launch the pre-selected employees and groups are
 * read from the launch extras. After recreation the state saved in onSaveInstanceState is posted
 * back instead. In both cases the first load starts from the composition.
 */
package com.mireno.app.ui.screens.notifications.activities.selectrecipient

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.core4.requireValue
import app.card.AnnouncementRecipient
import app.card.EmployeeGroup
import selectrecipient.BaseActivity
import app.selectrecipient.RecipientInitArgumentsIntent as InitialRecipientsIntent
import app.selectrecipient.LoadStatus
import app.selectrecipient.SelectRecipientState
import app.selectrecipient.UpdateSelectedGroupsIntent as SelectedGroupsIntent
import app.selectrecipient.RecipientActivityHandler
import theme.AppTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import app.selectrecipient.ClearSearchQueryIntent
import app.selectrecipient.FinishIntent
import app.selectrecipient.LearnMoreGroupIntent
import app.selectrecipient.LoadMoreIntent
import app.selectrecipient.SearchQueryChangeIntent
import app.selectrecipient.SelectAllEmployeesIntent
import app.selectrecipient.SelectRecipientDoneIntent
import app.selectrecipient.ViewAllGroupsIntent
import com.mireno.app.R
import ui.selectrecipient.composables.SelectRecipientScreen

class SelectRecipientActivity : BaseActivity() {

    val viewModel: SelectRecipientViewModel by viewModels()

    /**
     * Only a reply to the groups request that also carries RESULT_CODE_SELECT_GROUPS is handled. A
     * missing Intent is dispatched as an empty list of groups.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_SELECT_GROUPS && resultCode == RESULT_CODE_SELECT_GROUPS) {

            var newSelectedGroups: List<EmployeeGroup>

            if (data != null) {
                // Each parcel in the array is cast to EmployeeGroup, so an element of another type
                // throws ClassCastException. An absent extra gives an empty list.
                newSelectedGroups =
                    data.getParcelableArrayExtra("selected_groups_list")
                        ?.map { parcel -> parcel as EmployeeGroup }.orEmpty()
            } else {
                newSelectedGroups = emptyList()
            }

            viewModel.dispatch(SelectedGroupsIntent(newSelectedGroups))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every state change, including posted and restored ones, goes to a new
        // RecipientActivityHandler. The observer is bound to this activity's lifecycle, so it
        // stops once the activity is destroyed.
        viewModel.stateData.observe(this) {
            RecipientActivityHandler(this, 0)(it)
        }

        // Content is set before the state is seeded below. Both seeding paths reach stateData
        // asynchronously, through the channel or postValue, so the screen can first show the
        // default state.
        showContent()

        // A null Bundle means a fresh start, so the selection comes from the launch extras.
        // Otherwise the saved state is used and the extras are not read.
        when (savedInstanceState) {
            null -> {
                intent.extras.let { extras ->

                    if (extras != null) {
                        // Built the same way as the groups: each element is cast and a missing key
                        // yields an empty list.
                        val preSelectedEmployees =
                            extras.getParcelableArray("selected_employees_list")
                                ?.map { parcel -> parcel as AnnouncementRecipient }?.toList().orEmpty()

                        val preSelectedGroups =
                            extras.getParcelableArray("selected_groups_list")
                                ?.map { parcel -> parcel as EmployeeGroup }.orEmpty()

                        // Seeds the ViewModel with the caller's selection. The intent goes through
                        // the channel like any user action.
                        viewModel.dispatch(
                            InitialRecipientsIntent(
                                selectedEmployees = preSelectedEmployees,
                                groups = preSelectedGroups
                            )
                        )
                    } else {
                        // Reached when the launch intent has no extras, so this throws
                        // IllegalStateException and the activity does not finish starting.
                        checkNotNull(intent.extras) { "${Bundle::class.java} is not found." }
                    }

                }
            }
            else -> {
                // A missing saved state falls back to a default SelectRecipientState. postValue
                // applies it on a later main-thread pass, not immediately.
                val state = savedInstanceState.getParcelable<SelectRecipientState>("selectRecipient.state")
                        ?: SelectRecipientState()

                viewModel.stateData.postValue(state)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val state = viewModel.stateData.requireValue()

        // The saved copy is reset to BASE with no error. After restore, refreshRecipients is then
        // not blocked by a LOADING or LOADING_MORE type saved mid-request, and no stale error
        // comes back.
        outState.putParcelable(
            "selectRecipient.state",
            state.copy(type = LoadStatus.BASE, error = null)
        )

        super.onSaveInstanceState(outState)
    }

    /**
     * Builds the Compose tree once. Later state changes recompose through observeAsState, not by
     * calling this again.
     */
    fun showContent() {
        setContent {
            AppTheme {
                // Seeding with the current value keeps the first frame from waiting for the
                // observer to deliver one.
                val state by viewModel.stateData.observeAsState(viewModel.stateData.value)
                // If stateData holds no value yet, nothing is composed for this pass.
                val current = state ?: return@AppTheme
                // The first employees (and groups) load when the screen opens.
                LaunchedEffect(Unit) { viewModel.refreshRecipients(current.query) }
                // With employee groups on, the list shows the groups' section above the employees'.
                val grouped = viewModel.featureConfig.state.communicationFeatureConfig.employeeGroups
                // One flag drives both grouping and multi-select, so they are on or off together.
                // Group, employee and search events go to RecipientActivityHandler with different
                // second arguments; the other callbacks dispatch intents directly.
                SelectRecipientScreen(
                    state = current,
                    selectGroupColor = getColor(R.color.tint),
                    isGrouped = grouped,
                    isMultiSelect = grouped,
                    onGroupClick = RecipientActivityHandler(this, 2),
                    onEmployeeClick = RecipientActivityHandler(this, 1),
                    // The search field's clear button hands back an empty query.
                    onQueryChanged = { viewModel.dispatch(if (it.isEmpty()) ClearSearchQueryIntent else SearchQueryChangeIntent(it)) },
                    onSearch = RecipientActivityHandler(this, 3),
                    getSelectedEmployeeCount = { viewModel.dispatch(LoadMoreIntent) },
                    getSelectedEmployeeList = { viewModel.dispatch(LearnMoreGroupIntent) },
                    onBackPress = { viewModel.dispatch(FinishIntent) },
                    getGroupList = { viewModel.dispatch(ViewAllGroupsIntent) },
                    onSelectAll = { viewModel.dispatch(SelectAllEmployeesIntent) },
                    onMenuClick = { viewModel.dispatch(SelectRecipientDoneIntent) },
                )
            }
        }
    }

    companion object {
        /**
         * onActivityResult applies a reply to this request code only when it comes with the
         * matching custom result code below, not RESULT_OK.
         */
        const val REQUEST_CODE_SELECT_GROUPS = 99982
        const val RESULT_CODE_SELECT_GROUPS = 99983
    }
}
