/*
 * Hosts the deliveries navigation graph and keeps the toolbar menu in step with where the user is
 * and what is selected. onCreate links the list and detail ViewModels into the shared
 * DeliveriesViewModel, restores its state and passes the launch extras to the list. Two
 * destination listeners then adjust the menu and reload the list. updateMenu runs again on every
 * state change, and back and up navigation both go through navigateBack. The state is saved with
 * its type reset to BASE.
 */
package com.mireno.app.ui.screens.deliveries

import android.content.res.Resources
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.forEach
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.analytics2.ElementTapped
import app.core4.BundleIntentUtils
import app.core4.requireValue
import app.deliveries.SetShouldShowFilterOptionMenuIntent
import app.databinding.ActivityDeliveriesBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel
import deliveries.InitializeArgumentsIntent
import deliveries.DeliveryStatusFilter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeliveriesActivity : Hilt_DeliveriesActivity() {
    companion object {
        /**
         * Reads the current state, which must already be set because requireValue is used, and
         * shows each item only when its condition holds. Edit, resend and delete need both the
         * editDeliveries feature flag and a selected delivery that can be edited and is not
         * collected. Mark-picked-up needs a delivery that is neither signature-required nor
         * collected. With no selected delivery, all four stay hidden.
         */
        private fun updateMenu(activity: DeliveriesActivity) {
            val viewModel = activity.viewModel
            val state = viewModel.state.requireValue()
            val canEditSelectedItem = viewModel.featureConfigManager.state.deliveries.editDeliveries &&
                state.deliveryItem?.let {
                    it.canEdit && !it.isCollected()
                } ?: run { false }

            for (menuItemId in arrayOf(R.id.edit, R.id.resend, R.id.delete)) {
                activity.binding.toolbar.menu.findItem(menuItemId).isVisible = canEditSelectedItem;
            }

            activity.binding.toolbar.menu.findItem(R.id.markDeliveryPickup).isVisible = state.deliveryItem?.let {
                !(it.signatureRequired || it.isCollected())
            } ?: run { false }

            activity.binding.toolbar.menu.findItem(R.id.filter).apply {
                isVisible = state.shouldShowFilter
                val listViewModel = activity.listViewModel
                // The check icon is used only when the selected filter is the default one and the
                // status filter is PENDING. Any other combination uses the plain filter icon.
                setIcon(
                    if (listViewModel.selectedFilter == listViewModel.defaultFilter &&
                        listViewModel.statusFilter == DeliveryStatusFilter.PENDING
                    ) R.drawable.icon_filter_check else R.drawable.icon_filter
                )
            }
        }
    }

    val viewModel: DeliveriesViewModel by viewModels()
    private val listViewModel: DeliveriesListViewModel by viewModels()
    private val detailViewModel: DeliveryDetailViewModel by viewModels()

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDeliveriesBinding.inflate(layoutInflater) }
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the user is not valid, setup stops here, so no content view, menu or navController is
        // set up.
        if (!isUserValid()) return
        viewModel.run {
            // These lateinit fields on the shared ViewModel must be set before anything dispatched
            // to it touches them.
            detailViewModel = this@DeliveriesActivity.detailViewModel
            listViewModel = this@DeliveriesActivity.listViewModel
            // postValue delivers the value asynchronously, so observers receive the restored or
            // default state later, not during this call.
            state.postValue((savedInstanceState?.getParcelable<DeliveriesState>("instance.state")) ?: DeliveriesState())
        }
        listViewModel.dispatchAction(
            InitializeArgumentsIntent(
                intent.extras
            )
        )
        setContentView(binding.root)

        (binding.appBar.appTitle as TextView).setText(R.string.title_deliveries)
        binding.toolbar.apply {
            inflateMenu(R.menu.activity_deliveries_menu)
            menu.forEach {
                val viewName = when (it.itemId) {
                    R.id.resend -> "resend_delivery_notification"
                    R.id.markDeliveryPickup -> "mark_delivery_picked_up"
                    R.id.filter -> "filter_deliveries"
                    R.id.edit -> "edit_delivery"
                    R.id.delete -> "delete_delivery"
                    else -> null
                }

                if (viewName != null) {
                    // Only items that have an action view get the analytics tag. Items without one
                    // are left untagged.
                    it.actionView?.run {
                        setTag(R.id.view_tag, ElementTapped(viewName))
                    }
                }
            }
            setOnMenuItemClickListener { menuItem ->
                DeliveryMenuHandler(this@DeliveriesActivity).run { onMenuItemClicked(menuItem) }
                true
            }
        }

        navController = findNavController(R.id.deliveryNavHost)
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                navigateBack()
                true
            }.build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.pagerFragment -> updateMenu(this)
                // Back on the list, the menu drops the delivery the detail showed and offers the filter again.
                R.id.fmDeliveriesListScreen -> viewModel.dispatch(SetShouldShowFilterOptionMenuIntent(null, true))
                R.id.reviewDeliveryFragment, R.id.addEditDeliveryFragment -> {
                    // The review and add/edit screens hide every menu item. updateMenu shows them
                    // again on the next state change or on return to the pager.
                    binding.toolbar.menu.forEach { it.isVisible = false }
                }
                else -> {
                }
            }
        }

        // The list's screen starts from a fresh state each time it shows: back from the filter, or from a detail
        // whose delivery was picked up, edited (isModified) or deleted (modifiedDeliveryId), it loads again.
        var previous: Int? = null
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val changed = detailViewModel.state.value?.run { isModified || modifiedDeliveryId != null } == true
            // Because && binds tighter than ||, the changed check applies only when coming back
            // from the review screen. A return from the filter always reloads.
            if (destination.id == R.id.fmDeliveriesListScreen &&
                (previous == R.id.deliveriesFilterFragment || previous == R.id.reviewDeliveryFragment && changed)
            ) listViewModel.load(true)
            // Saved after the check so the next destination change can see where the user came
            // from.
            previous = destination.id
        }

        viewModel.state.observe(this) {
            updateMenu(this)
        }
    }

    override fun onBackPressed() {
        navigateBack()
    }

    private fun navigateBack() {
        // Child screens pop back to the list, and the list (or the pager) closes the activity. Any
        // other destination, or none, throws.
        when (navController.currentDestination?.id) {
            R.id.addEditDeliveryFragment, R.id.reviewDeliveryFragment -> navController.popBackStack()
            R.id.deliveriesFilterFragment -> navController.popBackStack()
            // The exit animation is set right after finish so the closing transition uses it.
            R.id.pagerFragment, R.id.fmDeliveriesListScreen -> {finish(); overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)}
            null -> throw IllegalStateException("Invalid destination null")
            else -> throw IllegalStateException(
                "Invalid destination ${
                    try {
                        resources.getResourceEntryName(navController.currentDestination!!.id)
                    } catch (e: Resources.NotFoundException) {
                        "NotFoundException(${navController.currentDestination!!.id})"
                    }
                }"
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        BundleIntentUtils.putParcelableIfSmall(
            outState,
            "instance.state",
            viewModel.state.requireValue().copy(
                type = DeliveriesState.Type.BASE
            )
        )
    }
}
