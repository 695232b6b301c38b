/*
 * Runs the account-management screen as a thin view over ManageAccountsViewModel. Toolbar and menu
 * taps become intents sent to the view model. State updates come back through the observer set up
 * in onCreate. The observed state turns the add and delete items off while loading and decides
 * when the screen closes. Back presses and menu taps never finish the activity directly; it closes
 * only when a state arrives with shouldClose set.
 */
package com.mireno.app.ui.screens.profile.activities.account

import accounts.BaseManageAccountsActivity
import analytics.AccountsDialogSource
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.fragments.account.AccountsLoadState
import com.mireno.app.ui.screens.profile.fragments.account.CloseAccountsIntent
import com.mireno.app.ui.screens.profile.fragments.account.DismissAccountsDialogIntent
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsViewModel
import com.mireno.app.ui.screens.profile.fragments.account.ReloadAccountsIntent
import com.mireno.app.ui.screens.profile.fragments.account.SaveAccountsIntent
import app.databinding.ManageAccountsBinding
import app.core4.LiveDataUtils

class ManageAccountsActivity : BaseManageAccountsActivity() {
    private val viewModel by viewModels<ManageAccountsViewModel>()
    private val binding: ManageAccountsBinding by lazy(LazyThreadSafetyMode.NONE) { ManageAccountsBinding.inflate(layoutInflater) }
    private var addMenuItem: MenuItem? = null
    private var removeMenuItem: MenuItem? = null

    /**
     * Back becomes a reload request instead of a close. The default back behaviour runs later,
     * from the state observer.
     */
    override fun onBackPressed() {
        viewModel.handleIntent(ReloadAccountsIntent.instance)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.title_manage_accounts)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The menu items stay null until onCreateOptionsMenu runs, so an emission before then
        // changes nothing. onCreateOptionsMenu does not apply the current state itself either, so
        // the items only follow the next emission.
        viewModel.state.observe(this@ManageAccountsActivity) { state ->
            val editable = state.type != AccountsLoadState.LOADING
            addMenuItem?.isEnabled = editable
            removeMenuItem?.isEnabled = editable
            if (state.shouldClose) {
                // This calls the superclass directly to skip this class's own override, which
                // would only dispatch another reload.
                super.onBackPressed()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.manage_accounts_menu, menu)

        addMenuItem = menu.findItem(R.id.action_add)
        removeMenuItem = menu.findItem(R.id.action_delete)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The state is read on every tap, so the loading check below always uses the latest value.
        val state = LiveDataUtils.requireValue(viewModel.state)

        // Menu actions are consumed without effect while loading
        if (state.type == AccountsLoadState.LOADING) {
            return true
        }
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.handleIntent(DismissAccountsDialogIntent(AccountsDialogSource.MANAGE_ACCOUNTS_SCREEN))
                true
            }
            R.id.action_add -> {
                viewModel.handleIntent(CloseAccountsIntent.instance)
                true
            }
            R.id.action_delete -> {
                viewModel.handleIntent(SaveAccountsIntent.instance)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
