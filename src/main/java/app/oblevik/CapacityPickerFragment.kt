/*
 * Shows the capacity sizes as a three-column picker grid, backed by a view model whose LiveData
 * holds an ObleVikState. On a fresh start, the chosen sizes are read from the parent fragment's
 * map filter and sent to the view model; after recreation, the saved state is put back instead.
 * Every state emission rebuilds the rows, and an APPLIED state hands the list to the map filter
 * and closes the picker. Header clicks go through PickerClickListener and grid taps through
 * ItemHolder, and both call back into this fragment's view model.
 */
package app.oblevik

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsTracker
import app.autosignin.adapter.BaseListAdapter
import extensions.putParcelableIfSmall
import app.core4.requireValue
import app.databinding.WalkthroughBinding
import app.map.filter.ChangeCapacityIntent
import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyButton
import app.util2.AnalyticsHelpers.logScreenDisplayed
import com.mireno.app.ui.screens.maps.dialog.oblevik.CapacityPickerViewModel
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel

@StabilityInferred(parameters = 0)
class CapacityPickerFragment: HiltFragment() {

    /**
     * Scoped to the parent fragment, so the map filter sees the intents this picker dispatches.
     */
    private val filterViewModel: MapFilterViewModel by viewModels({ requireParentFragment() })
    private lateinit var binding: WalkthroughBinding

    override fun viewName() = "capacity_picker"

    override fun trackView(tracker: AnalyticsTracker?, viewName: String) =
        logScreenDisplayed(analytics, viewName, "rooms")

    /**
     * Scoped to this fragment, and public because PickerClickListener reaches it through the
     * fragment.
     */
    val capacityViewModel: CapacityPickerViewModel by viewModels({ this })
    private val adapter=  BaseListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.capacity_picker, container, false) as ConstraintLayout
        // Wraps the reset button, title, grid and done image from the inflated layout; binding
        // must be set here before onViewCreated reads it.
        return WalkthroughBinding(root, root.findViewById<EnvoyButton>(R.id.capacity_reset), root.findViewById<View>(R.id.capacity_title),
            root.findViewById<RecyclerView>(R.id.capacity_list), root.findViewById<ImageView>(R.id.capacity_done)).let{
            binding = it
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker draws its own panel: the window behind it is clear, so the map shows above it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // progressBar gets kind 0, which sends a dismiss intent; titleView gets kind 1, which
        // sends a reset intent and then dismisses directly.
        binding.progressBar.setOnClickListener(PickerClickListener(this, 0))
        binding.titleView.setOnClickListener(PickerClickListener(this, 1))

        (binding.actionView as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 3)
        (binding.actionView as RecyclerView).adapter = adapter
        adapter.itemListener = ItemHolder(this)
        // Draws all three sizes unselected until the view model's first emission arrives.
        updateCapacityItems(listOf())

        capacityViewModel.capacity.observe(viewLifecycleOwner) {
            updateCapacityItems((it as ObleVikState).activeCapacityList)
            // Done or Reset: the sizes go to the map's filter, whose room filter reads them, and the picker closes.
            if (it.type == PolicyType.APPLIED) {
                filterViewModel.dispatch(ChangeCapacityIntent(it.activeCapacityList))
                dismiss()
            }
        }

        // Keys of the filter map pick the sizes, so keys SMALL and LARGE give [SMALL, LARGE],
        // always in small-to-large order; other keys are ignored.
        if (!restoreInstanceState(savedInstanceState)) {
            val activeFilters = filterViewModel.state.requireValue().activeFilterList
            val activeCapacityList = ArrayList<PolicyFlag>()
            if (activeFilters.containsKey("SMALL")) {
                activeCapacityList.add(PolicyFlag.SMALL)
            }
            if (activeFilters.containsKey("MEDIUM")) {
                activeCapacityList.add(PolicyFlag.MEDIUM)
            }
            if (activeFilters.containsKey("LARGE")) {
                activeCapacityList.add(PolicyFlag.LARGE)
            }
            capacityViewModel.onAction(InitArgumentsIntent(activeCapacityList))
        }
    }

    private fun restoreInstanceState(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState == null) return false
        // With no saved parcel, the view model falls back to a default BASE state with nothing
        // selected.
        val savedState = savedInstanceState.getParcelable<ObleVikState>("instance.capacity_picker_state")
        val state = capacityViewModel.capacity
        state.requireValue()
        state.value = savedState ?: ObleVikState()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved as RESTORE with no error, so when it is put back the observer redraws without
        // seeing APPLIED and dismissing again.
        outState.putParcelableIfSmall("instance.capacity_picker_state", (capacityViewModel.capacity.requireValue() as ObleVikState)
            .copy(type = PolicyType.RESTORE, error = null))
    }

    /**
     * Always builds three rows in fixed order, each selected when its size is in the list and
     * tinted with the user manager's secondary color.
     */
    private fun updateCapacityItems(activeCapacityList: List<PolicyFlag>) {
        val capacityTypeList = listOf(
            CapacityItem(PolicyFlag.SMALL,
                (PolicyFlag.SMALL in activeCapacityList), capacityViewModel.userManager.getSecondaryColor()),
            CapacityItem(PolicyFlag.MEDIUM,
                (PolicyFlag.MEDIUM in activeCapacityList), capacityViewModel.userManager.getSecondaryColor()),
            CapacityItem(PolicyFlag.LARGE,
                (PolicyFlag.LARGE in activeCapacityList), capacityViewModel.userManager.getSecondaryColor())
        )
        adapter.submitList(capacityTypeList)
        // Forces a full redraw after submitting, so every row rebinds its selected look.
        adapter.notifyDataSetChanged()
    }

}
