/*
 * Hosts the visitor screens in a navigation host and drives one shared toolbar whose items depend
 * on the current destination and on three activity-scoped view models. On first creation the
 * launch extras become an InitializeIntent. On recreation each view model's state is read back
 * from the bundle with its status reset to BASE. Any destination change or state change reruns
 * updateMenu. Item clicks either open the filter or are published to the menu view model. Back and
 * up pop the navigation stack, and the activity finishes with an animation when nothing is left to
 * pop.
 */
package com.mireno.app.ui.screens.visitor

import app.analytics2.ElementTapped
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.forEach
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.mireno.app.R
import com.mireno.app.databinding.ActivityVisitorBinding
import com.mireno.app.ui.screens.visitor.filter.VisitorFilterViewModel
import com.mireno.app.ui.screens.visitor.menu.VisitorMenuViewModel
import com.mireno.data.legacy.models.Visitor
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import visitor.AmenityActivity
import app.visitor.InitializeIntent
import app.visitor.VisitorMode
import app.visitor.VisitorActivityStateLambda
import app.visitor.VisitorState
import com.mireno.data.legacy.models.VisitorStatus
import app.visitor.filter2.VisitorFilterState
import app.visitor.filter2.RoomKind as VisitorFilterStatus
import visitor.menu.VisitorMenuState
import visitor.menu.ScheduleType as VisitorMenuStatus
import app.visitor.GuestKind

class VisitorActivity : AmenityActivity() {

    /**
     * The three view models are scoped to this activity and survive configuration changes with it.
     */
    private val visitorViewModel: VisitorViewModel by viewModels()

    private val visitorMenuViewModel: VisitorMenuViewModel by viewModels()

    private val visitorFilterViewModel: VisitorFilterViewModel by viewModels()

    /**
     * Assigned in onCreate after the content view is set. updateMenu and handleBack use it, so the
     * listeners that call them are attached only afterwards.
     */
    lateinit var navController: NavController

    /**
     * NONE is used because the binding is created and read only on the main thread.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityVisitorBinding.inflate(layoutInflater) }

    /**
     * System back takes the same path as toolbar up when navigation cannot go further.
     */
    override fun onBackPressed() = handleBack()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isUserValid returns false, none of the setup below runs.
        if (!isUserValid()) return

        if (savedInstanceState == null) {
            // With no "mode" extra the mode is LIST. An unknown name makes valueOf throw
            // IllegalArgumentException.
            val mode = intent.getStringExtra("mode")?.let { VisitorMode.valueOf(it) } ?: VisitorMode.LIST
            val entryId = intent.getStringExtra("entryId")
            val inviteId = intent.getStringExtra("inviteId")
            val isTouchlessSignInAvailable = intent.getBooleanExtra("isTouchlessSignInAvailable", false)
            val isTouchlessSignInPresenceRequired = intent.getBooleanExtra("isTouchlessSignInPresenceRequired", false)
            // May be null; it is passed on unchanged in the intent.
            val visitor = intent.getParcelableExtra<Visitor?>("visitor")

            // The intent goes through the view model's channel, so the state is set after onCreate
            // continues. The observers attached below still receive it.
            visitorViewModel handleAction InitializeIntent(
                mode,
                entryId,
                inviteId,
                isTouchlessSignInAvailable = isTouchlessSignInAvailable,
                isTouchlessSignInPresenceRequired = isTouchlessSignInPresenceRequired,
                visitor = visitor
            )
        } else {
            val visitorState =
                savedInstanceState.getParcelable<VisitorState>("instance.state." + VisitorViewModel::class.simpleName)
            // The status is reset to BASE so a transient status is not replayed. A missing entry
            // gives a default state.
            visitorViewModel.state.value = visitorState?.copy(type = GuestKind.BASE) ?: VisitorState()

            val visitorMenuState =
                savedInstanceState.getParcelable<VisitorMenuState>("instance.state." + VisitorMenuViewModel::class.simpleName)
            // Only the saved content is kept; the status starts again from BASE.
            visitorMenuViewModel.state.value =
                if (visitorMenuState != null) VisitorMenuState(VisitorMenuStatus.BASE, visitorMenuState.content)
                else VisitorMenuState()

            val visitorFilterState =
                savedInstanceState.getParcelable<VisitorFilterState>("instance.state." + VisitorFilterViewModel::class.simpleName)
            visitorFilterViewModel.state.value =
                visitorFilterState?.copy(type = VisitorFilterStatus.BASE) ?: VisitorFilterState()
        }

        // Must come before findNavController, which looks up navHostFragment in the content view.
        setContentView(binding.root)
        (binding.header.titleText as TextView).setText(R.string.visitors)
        binding.toolbar.inflateMenu(R.menu.menu_visitor)

        // Each item's action view gets an analytics tag under get_started_tag. An item without an
        // action view gets no tag.
        binding.toolbar.menu.forEach { item ->
            when (item.itemId) {
                R.id.edit_invite -> item.actionView?.setTag(R.id.get_started_tag, ElementTapped("edit_invite"))
                R.id.reinvite -> item.actionView?.setTag(R.id.get_started_tag, ElementTapped("reinvite"))
                R.id.sign_in -> item.actionView?.setTag(R.id.get_started_tag, ElementTapped("sign_in"))
                R.id.sign_out -> item.actionView?.setTag(R.id.get_started_tag, ElementTapped("sign_out"))
                R.id.action_add_contact -> item.actionView?.setTag(R.id.get_started_tag, ElementTapped("add_invite_to_contacts"))
                R.id.filter_visitors -> item.actionView?.setTag(R.id.get_started_tag, ElementTapped("filter_visitors"))
            }
        }

        // Toolbar item clicks take the same path as options-menu clicks.
        binding.toolbar.setOnMenuItemClickListener(::onOptionsItemSelected)
        navController = findNavController(R.id.navHostFragment)
        // Used when navigating up is not possible, as on the start destination, so up then pops or
        // finishes through handleBack.
        val appBarConfiguration =
            AppBarConfiguration.Builder().setFallbackOnNavigateUpListener { handleBack(); true }.build()

        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)

        // Menu visibility depends on the destination, so each navigation step rebuilds it.
        navController.addOnDestinationChangedListener { _, _, _ ->
            updateMenu()
        }

        // LiveData also calls this observer at once if a value is already set, so a restored state
        // refreshes the menu right away.
        visitorViewModel.state.observe(this) { updateMenu() }
        // Opens one visitor's detail when the screen is started on it (mode SINGLE_VISITOR_DETAIL).
        visitorViewModel.state.observe(this) { VisitorActivityStateLambda(this, 0).invoke(it) }
        visitorFilterViewModel.state.observe(this) { updateMenu() }
        visitorMenuViewModel.state.observe(this) { updateMenu() }
        // Shows the visitor detail's own menu items as its view model allows them (setMenuOptions).
        visitorMenuViewModel.state.observe(this) { VisitorActivityStateLambda(this, 2).invoke(it) }
    }

    /**
     * Each state is read with requireValue, and the keys match the ones read in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableIfSmall("instance.state." + VisitorViewModel::class.simpleName, visitorViewModel.state.requireValue())
        outState.putParcelableIfSmall("instance.state." + VisitorMenuViewModel::class.simpleName, visitorMenuViewModel.state.requireValue())
        outState.putParcelableIfSmall("instance.state." + VisitorFilterViewModel::class.simpleName, visitorFilterViewModel.state.requireValue())
    }

    /**
     * Only the list and filter destinations are handled. On any other destination, visibility is
     * left as the detail lambda or the last call set it.
     */
    fun updateMenu() {
        val item = binding.toolbar.menu.findItem(R.id.filter_visitors)
        val signInMenuItem = binding.toolbar.menu.findItem(R.id.sign_in)
        val signOutMenuItem = binding.toolbar.menu.findItem(R.id.sign_out)
        val addContactMenuItem = binding.toolbar.menu.findItem(R.id.action_add_contact)
        // Returns null before the graph has a destination, which matches neither branch and
        // changes nothing.
        when (navController.currentDestination?.id) {
            R.id.visitorsFragment -> {
                (binding.header.titleText as TextView).visibility = View.VISIBLE
                addContactMenuItem.setVisible(false)
                item.setVisible(true)
                // The filter icon is picked by comparing the host and status filters with the view
                // model's defaults; a difference in either one gives the second icon.
                val filterState = visitorFilterViewModel.state.requireValue()
                // The plain filter icon is shown only while the default filters are applied
                item.setIcon(
                    if (filterState.hostFilter == visitorFilterViewModel.defaultHostFilter &&
                        visitorFilterViewModel.state.requireValue().statusFilter == VisitorFilterViewModel.DEFAULT_STATUS_FILTER
                    ) R.drawable.visitor_activity else R.drawable.visitor_activity_2
                )
                signInMenuItem.setVisible(false)
                signOutMenuItem.setVisible(false)
                binding.toolbar.menu.findItem(R.id.edit_invite).setVisible(false)
                binding.toolbar.menu.findItem(R.id.reinvite).setVisible(false)
                // The visitor detail's own items (VisitorActivityStateLambda 2) are not the list's.
                for (id in intArrayOf(R.id.action_add_to_device, R.id.action_edit, R.id.action_reinvite, R.id.action_sign_in, R.id.action_sign_out)) binding.toolbar.menu.findItem(id).isVisible = false
            }
            // Only the header title and the filter item are hidden here. Other items keep whatever
            // visibility they had before.
            R.id.filterFragment -> {
                (binding.header.titleText as TextView).visibility = View.GONE
                item.setVisible(false)
            }
        }
    }

    /**
     * The toolbar's filter item opens the visitor filter over the list; the visitor detail's items go to the detail
     * (menuItemClicks); other items are the destinations' own.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.filter_visitors -> {
            // Navigates by destination id rather than by an action, so it works from whatever
            // destination is current.
            navController.navigate(R.id.filterFragment)
            true
        }
        R.id.action_edit, R.id.action_reinvite, R.id.action_add_to_device, R.id.action_sign_in, R.id.action_sign_out -> {
            // Only the clicked id is published. The observer of menuItemClicks decides what it
            // means.
            visitorMenuViewModel.menuItemClicks.value = item.itemId
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun handleBack() {
        // popBackStack returns false when only the start destination is left. Only then does the
        // activity close, with a fade-in and slide-down transition.
        if (!navController.popBackStack()) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.slide_down)
        }
    }
}
