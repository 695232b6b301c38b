/*
 * Shows the list of doors by inflating its layout into a binding, wiring the RecyclerView adapter
 * and click listeners, and forwarding each lifecycle callback and permission result to
 * DoorListViewModel as a DoorListIntent. Rendering flows back the other way: StateObserver watches
 * the view model's state LiveData with this activity as owner. The current DoorListState is saved
 * under "instance.state" and posted back into the view model on the next onCreate, so it survives
 * recreation.
 */
package com.mireno.app.ui.screens.doors

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import databinding.ActivityDoorListBinding
import databinding.ToolbarContentsBinding
import doorlist.BaseActivity
import doorlist.DoorListAdapter
import doorlist.DoorListClickListener
import doorlist.DoorListIntent
import doorlist.DoorListState
import app.core4.requireValue
import javax.inject.Inject
import observer.StateObserver
import app.accounts.result.UserManager

internal class DoorListActivity : BaseActivity() {

    @Inject
    lateinit var userManager: UserManager

    /**
     * Built by hand from the inflated layout. LazyThreadSafetyMode.NONE skips locking, so the
     * binding must first be touched on the main thread, as onCreate does.
     */
    val binding: ActivityDoorListBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_door_list, null, false)
        // Looks up a required child view, failing on the first one that is missing
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Arguments are positional, so their order must match the binding's constructor. A missing
        // ID throws before the binding exists, and the message names the resource.
        ActivityDoorListBinding(
            view as ConstraintLayout,
            find<ImageView>(R.id.doorListBackground),
            find<TextView>(R.id.doorListCantFindText),
            find<ConstraintLayout>(R.id.doorListContents),
            find<ProgressBar>(R.id.doorListProgressBar),
            find<RecyclerView>(R.id.doorListRecyclerView),
            find<TextView>(R.id.doorListReportText),
            find<TextView>(R.id.doorListText),
            find<TextView>(R.id.doorListTitle),
            find<Toolbar>(R.id.toolbar),
            ToolbarContentsBinding(find<ImageView>(R.id.toolbarContents))
        )
    }

    val viewModel: DoorListViewModel by viewModels()

    /**
     * Created on first use in onCreate, so the user's ID is read once at that point and is not
     * refreshed later.
     */
    private val adapter: DoorListAdapter by lazy {
        DoorListAdapter(
            userManager.getUser()?.userId ?: "",
            DoorListItemListener(this)
        )
    }

    /**
     * postValue queues the restored or fresh state for the main thread, so the observer registered
     * at the end of this method still receives it as the latest value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initializing state from saved state
        viewModel.state.postValue(savedInstanceState?.getParcelable<DoorListState>("instance.state") ?: DoorListState())
        // Setup recycler view
        setContentView(binding.root)
        binding.doorListRecyclerView.apply {
            setHasFixedSize(true)
            adapter = this@DoorListActivity.adapter
        }
        // Setup click listeners
        binding.doorListCantFindText.setOnClickListener(DoorListClickListener(this, 0))
        // Setup toolbar
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarContents.toolbarBackButton.setOnClickListener(DoorListClickListener(this, 1))
        // View model state listener
        viewModel.state.observe(this, StateObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A Resume is sent only when the request code is 55442 and the extras carry
        // permissionGranted true. Every other result, including one with a null intent, becomes
        // PermissionDenied. Android delivers this callback before onResume, so a granted result is
        // followed by a second Resume from onResume.
        if (requestCode == 55442
            // If the result data has `permissionGranted == true` it indicate that a permission has been granted
            && data?.extras?.getBoolean("permissionGranted", false) == true) {
            viewModel.sendIntent(DoorListIntent.Resume)
        } else {
            viewModel.sendIntent(DoorListIntent.PermissionDenied)
        }
    }

    /**
     * Start, Resume, Pause and Stop intents mirror the lifecycle one to one, leaving the view
     * model to act on each phase.
     */
    override fun onStart() {
        super.onStart()
        viewModel.sendIntent(DoorListIntent.Start)
    }

    override fun onResume() {
        super.onResume()
        viewModel.sendIntent(DoorListIntent.Resume)
    }

    override fun onPause() {
        super.onPause()
        viewModel.sendIntent(DoorListIntent.Pause)
    }

    override fun onStop() {
        super.onStop()
        viewModel.sendIntent(DoorListIntent.Stop)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Preventing error state to be restored
        outState.putParcelable("instance.state", viewModel.state.requireValue().copy(card = Card.BASE, errorAction = null))
    }

    /**
     * Only two cards have a background. DOOR_LIST_UPDATE chooses by hasAvailableDoors, so
     * (DOOR_LIST_UPDATE, false) gives bg_door_list_none. NOT_APPROVED ignores the flag, and any
     * other card throws IllegalStateException through error().
     */
    fun updateBackground(card: Card, hasAvailableDoors: Boolean) {
        binding.doorListBackground.setImageResource(
            when (card) {
                Card.DOOR_LIST_UPDATE -> if (hasAvailableDoors) R.drawable.bg_door_list_available else R.drawable.bg_door_list_none
                Card.NOT_APPROVED -> R.drawable.bg_door_list_not_approved
                else -> error("Invalid state while rendering background: $card")
            }
        )
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
