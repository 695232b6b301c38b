/*
 * Shows the account list in a full-screen dialog whose ManageAccountsViewModel is scoped to the
 * host activity, because its store, extras and factory all come from requireActivity. When the
 * view is created, it builds the touch helper, wires a vertical RecyclerView to the adapter,
 * observes the view model state and then asks for the accounts to load. Account taps, the
 * adapter's add and manage callbacks, and dismissal all reach the view model as intents. The
 * observer refills the adapter and, on a NAVIGATE state, may open ManageAccountsActivity and then
 * closes the dialog.
 */
package app.profile.accounts

import android.content.Intent
import app.profile.ManageAccountsDestination
import com.mireno.app.ui.screens.profile.activities.account.ManageAccountsActivity
import analytics.AccountsDialogSource
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ScreenType
import app.databinding.CardLayoutBinding
import app.storage.DatabaseHelper
import com.mireno.app.ui.screens.profile.fragments.account.AccountsAdapter
import com.mireno.app.ui.screens.profile.fragments.account.AccountsScreenSource
import com.mireno.app.ui.screens.profile.fragments.account.DismissAccountsDialogIntent
import com.mireno.app.ui.screens.profile.fragments.account.LoadAccountsIntent
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsViewModel
import app.accounts.result.AccountItem
import com.mireno.app.ui.screens.profile.fragments.account.AccountSelectedIntent
import com.mireno.app.ui.screens.profile.fragments.account.AccountsLoadState
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsState

/**
 * Dialog listing the signed-in accounts.
 */
class AccountSelectionDialogFragment : AmenityFragment() {
    /**
     * The store, extras and factory all come from the activity, so this instance lives as long as
     * the activity's ViewModelStore. Any other holder in that activity that asks for
     * ManageAccountsViewModel the same way gets the same instance.
     */
    val viewModel by createViewModelLazy(
        viewModelClass = ManageAccountsViewModel::class,
        storeProducer = AccountDialogActions(this, 3),
        extrasProducer = AccountDialogActions(this, 4),
        factoryProducer = AccountDialogViewModelFactory(this)
    )

    /**
     * Set in onCreateView, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CardLayoutBinding

    /**
     * Created in onViewCreated and read by GestureAwareDialog on each touch, so it must be set
     * before any touch reaches the dialog.
     */
    lateinit var detector: DatabaseHelper

    /**
     * Built on first access, when onViewCreated wires the list, and kept for the fragment's
     * lifetime even if the view is recreated.
     */
    private val adapter by lazy {
        AccountsAdapter(
            hasAddRow = true,
            onAccountClick = ::onAccountClicked,
            onAddAccount = AccountDialogActions(this, 0),
            manageAccountsListener = AccountDialogActions<Unit>(this, 1)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog forwards touches to detector and ignores back presses while the accounts are
        // loading.
        return GestureAwareDialog(this, requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        val binding = CardLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base dismissal, so the view model also hears about the dismissal
        // that dismissAllowingStateLoss in updateLayout triggers.
        viewModel.handleIntent(DismissAccountsDialogIntent(AccountsDialogSource.ACCOUNTS_DIALOG))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detector = DatabaseHelper(
            requireContext(),
            view.rootView as ViewGroup,
            analytics,
            ScreenType.DIALOG
        )
        (binding.content as RecyclerView).run {
            layoutManager = LinearLayoutManager(this@AccountSelectionDialogFragment.context, RecyclerView.VERTICAL, false).apply {
                isItemPrefetchEnabled = true
                initialPrefetchItemCount = 6
            }
            // The qualified name picks the fragment's lazy adapter, not the RecyclerView's own
            // adapter property in scope inside run.
            adapter = this@AccountSelectionDialogFragment.adapter
        }

        // The observer is tied to the view lifecycle, so updates stop while the view is destroyed
        // and the latest state is redelivered when it is recreated.
        viewModel.state.observe(viewLifecycleOwner, ::updateLayout)
        viewModel.handleIntent(LoadAccountsIntent(AccountsScreenSource.DIALOG))
    }

    override fun viewName(): String = "account_selection"

    /** A tapped account row switches to that account. */
    private fun onAccountClicked(item: AccountItem, index: Int) {
        viewModel.handleIntent(AccountSelectedIntent(item, index, AccountsDialogSource.ACCOUNTS_DIALOG))
    }

    /** Shows the loaded accounts and closes the dialog once the state asks to navigate away. */
    private fun updateLayout(state: ManageAccountsState) {
        // Only AccountItem entries are kept, so other element types in accountList are dropped,
        // and the adapter's list is replaced on every emission.
        adapter.accounts = state.accountList.filterIsInstance<AccountItem>()
        // Only a NAVIGATE state aimed at ManageAccountsDestination opens the manage screen; any
        // other NAVIGATE destination just closes the dialog.
        if (state.type == AccountsLoadState.NAVIGATE && state.destination == ManageAccountsDestination) {
            startActivity(Intent(requireContext(), ManageAccountsActivity::class.java))
        }
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws when the
        // state arrives after the fragment's state is saved.
        if (state.type == AccountsLoadState.NAVIGATE) dismissAllowingStateLoss()
    }
}
