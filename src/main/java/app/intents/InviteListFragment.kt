/*
 * Hosts the invite list screen. It binds the layout, wires a card adapter and a refresh listener,
 * then renders each InviteListState the view model publishes through InviteStateHandler. User
 * input, lifecycle changes and results from the screens it starts are all forwarded to the view
 * model as events, so the fragment keeps no list state of its own.
 */
package app.intents

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.account.SessionManager2
import app.bridera.CallAssistanceEndFragment
import app.bridera.CallEndReason
import app.core.LiveDataObserver
import app.core4.viewBinding
import app.recycler.CardAdapter
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel
import com.mireno.app.R

class InviteListFragment : GeneratedComponentFragment() {

    override val layoutResId: Int
        get() = R.layout.fragment_invite_list

    val binding by viewBinding(InviteListBindingFunction)

    /**
     * Created on first access, after which every read returns the same CardAdapter built by
     * InviteListProvider kind 0.
     */
    private val adapterLazy: Lazy<Any> = lazy(InviteListProvider(this, 0))
    val adapter: CardAdapter
        get() = adapterLazy.value as CardAdapter

    /**
     * Provider kind 3 falls to its else branch and returns this fragment, so the view model store,
     * extras and factory all come from the fragment itself.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        InviteListProvider(this, 3).invoke() as ViewModelStoreOwner
    }
    val viewModel: InviteListViewModel by createViewModelLazy(
        InviteListViewModel::class,
        { ownerLazy.value.viewModelStore },
        ViewModelExtrasProvider(ownerLazy),
        ViewModelFactoryProvider(this, ownerLazy)
    )

    override fun onPause() {
        super.onPause()
        // Paired with onResume: the view model gets one event when the screen leaves the
        // foreground and another when it returns.
        viewModel.onEvent(InviteListActionX.INSTANCE)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onEvent(InviteListActionW.INSTANCE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        // useLocationIds is set before the adapter is attached, so the first bind already sees it.
        // PROXIMITY_UPDATE states change it later.
        adapter.useLocationIds = viewModel.isProximityEnabled()
        recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(InviteRefreshListener(this))
        // The empty-state icon shows only when the session's display mode is 0. The cast assumes
        // userManager is a SessionManager2.
        binding.emptyIcon.visibility =
            if ((viewModel.userManager as SessionManager2).getDisplayMode() == 0) View.VISIBLE else View.GONE
        viewModel.getState().observe(viewLifecycleOwner, InviteStateHandler(this, 1))
        viewModel.notificationHandler.pendingDestination.observe(viewLifecycleOwner, LiveDataObserver(this,1))
        // The same event is sent again when the visitor detail screen returns RESULT_OK for
        // request 2345.
        viewModel.onEvent(InviteListActionS.INSTANCE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1982 -> {
                // Each requested permission is paired with whether it was granted. zip stops at
                // the shorter array, and toMap keeps the last entry for a repeated permission.
                viewModel.onEvent(VirtualFrontDeskPermissionRequestIntent(
                    permissions
                        .zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED })
                        .toMap()))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Visitor detail screen
            2345 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.onEvent(InviteListActionS.INSTANCE)
                }
            }

            // Call assistance ended
            8470 -> {
                if (resultCode == 8480) {
                    // The dialog's reason falls back to CALL_ENDED when the intent or its extra is
                    // missing or is not a CallEndReason.
                    val callEndReason =
                        (intent?.getSerializableExtra("EXTRA_CALL_ASSISTANCE_END_REASON")
                                as? CallEndReason) ?: CallEndReason.CALL_ENDED
                    val fragmentManager = parentFragmentManager

                    val arguments = Bundle()
                    arguments.putSerializable("EXTRA_CALL_END_REASON", callEndReason)
                    val dialog = CallAssistanceEndFragment()
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ZalreRoEndDialog)
                    dialog.arguments = arguments
                    dialog.show(fragmentManager, "ZalreRoEndDialog")
                }

            }

            // Touchless sign-in permission screen (Bluetooth, then location)
            55442 -> {
                // The Bluetooth and location permission screens both use request 55442. A missing
                // intent or extra counts as not granted, and only result codes 55444 and 55445
                // lead to an event.
                val permissionResult =
                    intent?.extras?.getBoolean("permissionGranted", false) ?: false
                when (resultCode) {
                    55444 -> {
                        if (permissionResult) {
                            viewModel.onEvent(InviteListActionL.INSTANCE)
                        }
                    }
                    55445 -> {
                        if (permissionResult) {
                            viewModel.onEvent(InviteListActionT.INSTANCE)
                        }
                    }
                }
            }
            // Pre-registration web page
            9417 -> if (resultCode == Activity.RESULT_OK) {
                viewModel.onEvent(InviteListActionU.INSTANCE)
            }
            else -> Unit
        }

    }

    companion object
}
