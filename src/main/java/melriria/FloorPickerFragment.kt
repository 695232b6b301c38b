/*
 * Shows the floors held by the parent fragment's floors view model in a two-column grid, and marks
 * the floor the parent's map filter holds as active. Both view models are created lazily from the
 * parent fragment's store. Their extras and factory come from the parent when it provides
 * defaults, and from this fragment otherwise. onCreateView must run before onViewCreated, because
 * it fills the binding that onViewCreated reads. The list is built once, from the state values at
 * the time onViewCreated runs.
 */
package melriria

import app.account.SessionManager2
import app.autosignin.adapter.BaseListAdapter
import app.util2.logScreenDisplayed as logScreenView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.app.ui.screens.maps.floors.FloorsViewModel
import com.mireno.data.legacy.models.Floor
import app.databinding.CardLayoutBinding
import app.floors.FloorsState
import app.core4.LiveDataUtils
import app.map.filter.MapFilterState as MapFilterStateData

@StabilityInferred(parameters = 0)
class FloorPickerFragment : BaseFragment() {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CardLayoutBinding
    internal val floorsModelLazy: Lazy<FloorsViewModel>
    internal val filterModelLazy: Lazy<MapFilterViewModel>
    private val adapter = BaseListAdapter()

    init {
        // Both view models are scoped to the parent fragment
        val floorsOwnerProducer = ParentFragmentLambda(this, 0)
        // LazyThreadSafetyMode.NONE takes no lock, so the owner must be resolved on one thread.
        // requireParentFragment throws if there is no parent fragment at that point. Here the
        // models are first read in onViewCreated, after attachment.
        val floorsOwner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { floorsOwnerProducer() }
        // The producers run when floorsModelLazy is first read: the store comes from the parent,
        // the extras from FloorsOwnerExtrasLambda and the factory from FloorsOwnerFactoryLambda.
        floorsModelLazy = createViewModelLazy(
            FloorsViewModel::class,
            { floorsOwner.value.viewModelStore },
            FloorsOwnerExtrasLambda(floorsOwner),
            FloorsOwnerFactoryLambda(this, floorsOwner)
        )
        val filterOwnerProducer = ParentFragmentLambda(this, 1)
        val filterOwner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { filterOwnerProducer() }
        filterModelLazy = createViewModelLazy(
            MapFilterViewModel::class,
            { filterOwner.value.viewModelStore },
            FilterOwnerExtrasLambda(filterOwner),
            FilterOwnerFactoryLambda(this, filterOwner)
        )
    }

    override fun viewName(): String = "floor_picker"

    /**
     * Inflates card_layout and checks content, title and toolbar in that order. missingId follows
     * the current lookup, so the exception names the first missing view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.card_layout, container, false)
        val content = root as ConstraintLayout
        var missingId = R.id.content
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.content)
        if (recyclerView != null) {
            missingId = R.id.title
            // The title must exist, but it is not kept in the binding.
            if (ViewBindings.findChildViewById<TextView>(root, R.id.title) != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
                if (toolbar != null) {
                    binding = CardLayoutBinding(content, recyclerView, toolbar, 1)
                    return content
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        val recyclerView = binding.content as RecyclerView
        recyclerView.setLayoutManager(gridLayoutManager)
        recyclerView.setAdapter(adapter)
        adapter.itemListener = FloorPickerListener(this)
        val floorsModelInternal = floorsModelLazy.value
        // requireValue needs both the floors state and the filter state to hold a value already;
        // the floors come from the state as it stands now.
        val floors = (LiveDataUtils.requireValue(floorsModelInternal.getState()) as FloorsState).floors as Iterable<Floor>
        // Example: floors with ids 1, 2 and 3 and an active floor with id 2 give the flags false,
        // true, false. With no active floor, each id is compared with null, so no floor with an id
        // is marked. The filter state is read again for each floor, and every item gets the
        // secondary colour as its accent.
        val arrayList = floors.map { floor ->
            FloorItem(
                floor,
                floor.id == (LiveDataUtils.requireValue(filterModelLazy.value.getState()) as MapFilterStateData).activeFloor?.id,
                (floorsModelInternal.userManager as SessionManager2).getSecondaryColor()
            )
        }
        adapter.submitList(arrayList)
        // Logs the screen view under the name map once the list has been submitted.
        floorsModelInternal.analytics.logScreenView("map")
    }
}
