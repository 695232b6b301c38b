/*
 * Shows the account list for the activity-scoped ManageAccountsViewModel and sends every user
 * action back to it as an intent. onViewCreated builds the list, starts observing state and then
 * asks for a load from the FRAGMENT source. Each state update pushes the selection flags and
 * accounts into the adapter. A NAVIGATE state with NotificationsDestination opens EnvoyActivity.
 */
package com.mireno.app.ui.screens.profile.fragments.account

import analytics.AccountsDialogSource
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mireno.app.R
import com.mireno.app.databinding.FragmentManageAccountsBinding
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import core.startActivityFromFragment
import dagger.hilt.android.AndroidEntryPoint
import app.core4.viewBinding
import helpers.SessionNavigator
import app.profile.ClosedState
import app.profile.NotificationsDestination
import app.profile.ProfileParcelable
import app.profile.ReadyState
import app.accounts.result.AccountItem

@AndroidEntryPoint
@Keep
@StabilityInferred(parameters = 0)
class ManageAccountsFragment : ManageAccountsHiltFragment() {

    override val layoutResId: Int = R.layout.fragment_manage_accounts

    private val viewModel by activityViewModels<ManageAccountsViewModel>()
    private val binding by viewBinding(FragmentManageAccountsBinding::bind)
    override fun viewName(): String = "account_selection"

    private val adapter: AccountsAdapter by lazy {
        // With hasAddRow false, the list has no manage-accounts row, so the null manage listener
        // is never used.
        AccountsAdapter(
            false,
            {
                    item, index -> viewModel handleIntent AccountSelectedIntent(item, index, AccountsDialogSource.MANAGE_ACCOUNTS_SCREEN)
            },
            { viewModel handleIntent AddAccountClickIntent(AccountsDialogSource.MANAGE_ACCOUNTS_SCREEN) },
            null,
        )
    }

    fun initView() {
        initAccountList()
    }

    private fun initAccountList() = with(binding){
        accountList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).apply {
            isItemPrefetchEnabled = true
            // Prepares up to six rows ahead while scrolling.
            initialPrefetchItemCount = 6
        }

        accountList.adapter = adapter
    }

    /**
     * Bound to the view lifecycle, so a recreated view attaches a fresh observer and the old one
     * stops.
     */
    fun observe() = viewModel.state.observe(viewLifecycleOwner, ::handleState)

    private fun handleState(state: ManageAccountsState){
        // An empty selection list becomes null, which turns selection mode off and makes the add
        // row tappable again. The flags are set before accounts because the accounts setter
        // triggers the rebind.
        adapter.selectionStates = state.selectionList.ifEmpty { null }
        adapter.selectionMode = adapter.selectionStates != null
        adapter.accounts = state.accountList.filterIsInstance<AccountItem>()
        // Only NotificationsDestination is acted on here; the other navigate branches run only
        // when navigate is called directly.
        if (state.type == AccountsLoadState.NAVIGATE && state.destination == NotificationsDestination) navigate(state.destination)
    }

    fun navigate(navigation: ProfileParcelable){
        when(navigation){
            is NotificationsDestination -> {
                startActivityFromFragment(this, EnvoyActivity::class)
            }
            is ClosedState -> {
                startActivityFromFragment(this, OnboardingActivity::class)
            }
            is ReadyState -> {
                SessionNavigator.navigateToOnboarding(requireActivity())
            }
            else -> throw IllegalStateException("Unexpected destination: $navigation")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observe()
        viewModel handleIntent LoadAccountsIntent(AccountsScreenSource.FRAGMENT)
    }
}
