package com.mireno.app.ui.screens.maps

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.showErrorSnackbarIfVisible
import app.core4.DateHelpers
import app.core4.IntervalUtils
import app.core4.requireValue
import app.core4.toFilteredItems
import app.autosignin.adapter.BaseListAdapter
import app.floormap.overlay.AvailableDeskMapObject
import app.floors.FloorsType
import app.graphql.DeskOccupancyRules
import app.map.LoadMapFeaturesIntent
import app.map.LoadingStatus
import app.map.MapArgumentsHolder
import app.map.MapClearRequest
import app.map.SelectMapObjectIntent
import app.map.filter.ChangeFloorIntent
import app.map.filter.MapFilterSelectionIntent
import app.map.filter.HighlightSearchedFeatureIntent
import app.map.filter.MapFilterState
import app.map.filter.UpdateMapFiltersIntent
import app.map.icons.MapFeatureCallback
import app.map.icons.MapFeatureLayer
import app.map.icons.MapObjectManager
import app.maps.filter.DateMode
import app.maps.filter.MapFeatureTypeAction
import app.maps.filter.MapFilterListener
import app.maps.filter.MapToolbarFilter
import app.maps.filter.MapToolbarStateType
import app.maps.filter.ShowToolbarIntent
import app.navigation.FragmentMapBinderFunction
import app.navigation.HiltMapFragmentBase
import app.navigation.MapFragmentArgs
import app.navigation.MapFragmentProvider
import app.navigation.MapToRoomSheetDirections
import app.navigation.OwnerFactoryFragmentA
import app.navigation.OwnerFactoryFragmentB
import app.navigation.OwnerFactoryFragmentC
import app.navigation.OwnerFactoryFragmentD
import app.navigation.OwnerFactoryFragmentE
import app.navigation.OwnerFactoryFragmentF
import app.oblevik.CapacityPickerFragment
import app.routes.NavigateBackAction
import app.sync2.RoomBookingChecker
import app.ui.map.MapEntryMode
import app.ui.map.MapToolbarView
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import com.mireno.app.R
import com.mireno.app.databinding.FragmentMapBinding
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog
import com.mireno.app.ui.screens.home.dialogs.employee.navigateToEmployeeSelectedDialog
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.app.ui.screens.maps.floors.FloorsViewModel
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.DeliveryAreaMapFeature
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapEmployee
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.PointOfInterestMapFeature
import com.mireno.data.legacy.models.maps.RoomMapFeature
import com.mireno.data.legacy.models.maps.VisitorAreaMapFeature
import com.otaliastudios.zoom.ZoomEngine
import com.otaliastudios.zoom.ZoomLayout
import app.ui.scaling.ScalingInterface
import android.graphics.Matrix
import filters.MapFilters
import melriria.FloorPickerFragment
import kotlin.reflect.KClass

/**
 * The map tab: the office's floor plan with its desks, rooms and areas for one floor and one time
 * range. The floors view model loads the location's floors, the filter view model holds the floor
 * and range shown, the features view model loads what stands on that floor; the toolbar shows the
 * floor's name and opens the floor picker. Its view models belong to this fragment, so the floor
 * picker and the sheets it opens share them as their parent's.
 */
class MapFragment : HiltMapFragmentBase() {

    /** Checks a room's availability at a time; set by the Hilt base on attach. */
    lateinit var lastBinding: RoomBookingChecker

    lateinit var binding: FragmentMapBinding

    /** The toolbar over the map (floor title, floor button, search bar, filter chips). */
    var mapToolbarView: MapToolbarView? = null

    /** The toolbar's filter chips (the date first), as the toolbar view model lists them. */
    private val filtersAdapter = BaseListAdapter()

    val mapViewModel by fragmentViewModel(MapViewModel::class, 0) { OwnerFactoryFragmentA(this, it) }
    val mapFeaturesViewModel by fragmentViewModel(MapFeaturesViewModel::class, 1) { OwnerFactoryFragmentB(this, it) }
    internal val mapToolbarComponentViewModel by fragmentViewModel(MapToolbarComponentViewModel::class, 2) { OwnerFactoryFragmentC(this, it) }
    val mapFilterViewModel by fragmentViewModel(MapFilterViewModel::class, 3) { OwnerFactoryFragmentD(this, it) }
    val floorsViewModel by fragmentViewModel(FloorsViewModel::class, 5) { OwnerFactoryFragmentE(this, it) }
    val deskSheetViewModel by fragmentViewModel(DeskSheetViewModel::class, 6) { OwnerFactoryFragmentF(this, it) }

    /** The zoomable frame of the floor plan. */
    val zoomLayout: ZoomLayout get() = binding.zoomLayout

    /** The objects drawn on the floor plan and their selection. */
    val mapConfiguration: MapObjectManager get() = binding.view.mapConfiguration

    /** The floor whose plan was last loaded on this view, so a filter change of another kind does not reload it. */
    private var loadedFloor: Floor? = null

    /** The time range whose features were last loaded; another one (the date selector's) loads its features. */
    private var loadedInterval: Interval? = null

    /** Whether this fragment has already given the filter its opening arguments; a view made again keeps the filter. */
    private var argumentsApplied = false

    override val layoutResId: Int = R.layout.fragment_map

    override fun viewName(): String = "map"

    /** A view model owned by [MapFragmentProvider] of [kind] (this fragment), made by the factory of [factory]. */
    private fun <VM : ViewModel> fragmentViewModel(
        type: KClass<VM>,
        kind: Int,
        factory: (Lazy<ViewModelStoreOwner>) -> () -> androidx.lifecycle.ViewModelProvider.Factory
    ): Lazy<VM> {
        val owner = lazy(LazyThreadSafetyMode.NONE) { MapFragmentProvider(this, kind)() as ViewModelStoreOwner }
        return createViewModelLazy(
            type,
            { owner.value.viewModelStore },
            { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
            factory(owner)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentMapBinderFunction.BINDER(view)
        loadedFloor = null   // a view made again (Back, another tab) loads its plan anew
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()
        // The map view sizes its markers by the room the zoom layout gives the plan and by the layout's zoom.
        binding.view.scalingInterface = object : ScalingInterface {
            override fun availableWidth() = binding.zoomLayout.width.toFloat()
            override fun availableHeight() = binding.zoomLayout.height.toFloat()
        }
        binding.zoomLayout.engine.addListener(object : ZoomEngine.Listener {
            override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
                binding.view.zoom = engine.zoom
            }

            override fun onIdle(engine: ZoomEngine) = Unit
        })
        mapConfiguration.strategy = object : MapFeatureCallback {
            override fun isAttached() = true
            override fun onFeatureChanged(mapFeatureLayer: MapFeatureLayer) = selectMapObject(mapFeatureLayer)
        }
        floorsViewModel.getState().observe(viewLifecycleOwner) { state ->
            when (state.type) {
                FloorsType.FLOORS_LOADING -> binding.progressBarContainer.visibility = View.VISIBLE
                FloorsType.FLOORS_LOADED -> {
                    binding.progressBarContainer.visibility = View.GONE
                    // Keep the filtered floor, else take the first one
                    mapFilterViewModel.dispatch(ChangeFloorIntent(filterStateOf().activeFloor ?: state.floors.firstOrNull()))
                }
                FloorsType.ERROR -> {
                    binding.progressBarContainer.visibility = View.GONE
                    showErrorSnackbarIfVisible(state.error)
                }
                else -> {}
            }
        }
        mapFilterViewModel.getState().observe(viewLifecycleOwner) { state ->
            state.error?.let { showErrorSnackbarIfVisible(it) }
            showChips()
            mapToolbarView?.setFloorTitle(state.activeFloor?.name ?: getString(R.string.select_floor))
            if (state.activeFloor != null && state.activeFloor.id != loadedFloor?.id) {
                loadFloorPlan(true)
            } else if (state.activeFloor != null && state.activeInterval != loadedInterval) {
                loadFloorPlan(false)
            } else {
                updateFloorPlanState()
            }
        }
        // The toolbar's chips; its date chip asks for the date selector, a child of the map so that it shares the map's view models.
        mapToolbarComponentViewModel.getState().observe(viewLifecycleOwner) { state ->
            // A picked kind's toolbar (its mode's title and chips, a back arrow) stands in the standard one's place, and back.
            if (state.mapToolbarMode != mapToolbarView?.mapToolbarMode) setUpToolbar(state.mapToolbarMode)
            showChips()
            mapToolbarView?.setFilterRecyclerViewVisibility(state.mapFilterToolbarList.isNotEmpty())
            // What the first commit's map does with each (MapFragmentCallback's toolbar state, MapScreenEffectHandler's):
            // a kind picked (its chip, or the filter selector's pick) goes to the filters the map draws by, and the
            // toolbar turns to that kind's mode; a chip of that mode (available rooms or desks) goes on or off.
            when (state.type) {
                MapToolbarStateType.OPEN_DESKS_FILTER -> {
                    mapFilterViewModel.dispatch(UpdateMapFiltersIntent(state.selectedMapFilterList))
                    showToolbarOf(state.mapToolbarMode)
                }
                MapToolbarStateType.OPEN_DELIVERIES_FILTER, MapToolbarStateType.OPEN_NEIGHBORHOODS_FILTER,
                MapToolbarStateType.OPEN_ROOM_FILTER, MapToolbarStateType.OPEN_VISITORS_FILTER,
                MapToolbarStateType.OPEN_POINT_OF_INTERESTS_FILTER -> {
                    mapFilterViewModel.dispatch(MapFilterSelectionIntent(state.selectedMapFilterList.first()))
                    showToolbarOf(state.mapToolbarMode)
                }
                MapToolbarStateType.MAP_FILTER_SELECTED -> mapFilterViewModel.dispatch(MapFilterSelectionIntent(state.selectedMapFilterList.first()))
                MapToolbarStateType.OPEN_DATE_SELECTOR -> MapDateSelectorDialog().show(childFragmentManager, "MapDateSelectorDialog")
                // The rooms' capacity chip opens the capacity picker, a child of the map so that it shares the map's filter.
                MapToolbarStateType.OPEN_CAPACITY_SELECTOR -> CapacityPickerFragment().apply { setStyle(DialogFragment.STYLE_NORMAL, R.style.ui_action_lambda) }
                    .show(childFragmentManager, "ObleVikDialog")
                // Its more-filters chip opens the filter selector over the map; the kind picked there comes back below.
                MapToolbarStateType.OPEN_FILTER_SELECTOR -> {
                    dismissAllDialogs()
                    findNavController().navigate(R.id.action_mapHolder_to_mapFilterSelector)
                }
                else -> return@observe
            }
            mapToolbarComponentViewModel.getState().value = state.copy(type = MapToolbarStateType.BASE)
        }
        mapFeaturesViewModel.featuresLiveData.observe(viewLifecycleOwner) { state ->
            when (state.type) {
                LoadingStatus.FEATURES_LOADING -> binding.progressBarContainer.visibility = View.VISIBLE
                LoadingStatus.FEATURES_LOADED, LoadingStatus.FEATURES_UPDATED -> {
                    binding.progressBarContainer.visibility = View.GONE
                    filterFeatures(state.mapFeatures)
                }
                LoadingStatus.ERROR -> {
                    binding.progressBarContainer.visibility = View.GONE
                    showErrorSnackbarIfVisible(state.error)
                }
                LoadingStatus.AVAILABLE_DESK_SELECTED, LoadingStatus.ANONYMOUS_DESK_SELECTED,
                LoadingStatus.INACCESSIBLE_DESK_SELECTED, LoadingStatus.USER_DESK_SELECTED,
                LoadingStatus.FEATURES_ACTIVATED -> openDeskSheet(state.activeMapFeature as? DeskMapFeature)
                LoadingStatus.ROOM_SELECTED -> openRoomSheet(state.activeMapFeature as RoomMapFeature)
                LoadingStatus.DELIVERY_AREA_SELECTED -> openDeliveryAreaSheet(state.activeMapFeature as DeliveryAreaMapFeature)
                LoadingStatus.VISITOR_AREA_SELECTED -> openVisitorAreaSheet(state.activeMapFeature as VisitorAreaMapFeature)
                LoadingStatus.POINT_OF_INTEREST_SELECTED -> openPointOfInterestSheet(state.activeMapFeature as PointOfInterestMapFeature)
                LoadingStatus.COWORKER_PROFILE_SELECTED, LoadingStatus.USER_PROFILE_SELECTED -> openEmployeeDialog(state.activeMapFeature as DeskMapFeature)
                else -> {}
            }
        }
        // What the map search or the filter selector picked comes back through this entry's saved state when the map is on top again.
        val entry = findNavController().currentBackStackEntry
        if (entry != null) {
            val searchResult = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) showSearchResult(entry.savedStateHandle)
            }
            entry.lifecycle.addObserver(searchResult)
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) entry.lifecycle.removeObserver(searchResult)
            })
        }
        if (savedInstanceState == null && !argumentsApplied) {
            argumentsApplied = true
            // The arguments the map was opened with: a graph's (public_maps_graph: a reserved desk, its day and
            // floor) or the map tab's (the tab stores fresh defaults on reselect).
            val arguments = MapFragmentArgs.fromBundle(this.arguments ?: Bundle()).mapNavArgs
                ?: MapArgumentsHolder.arguments ?: MapNavigationArguments()
            val reservation = arguments.deskReservation
            MapFilterViewModel.initArguments(
                mapFilterViewModel, arguments.interval, arguments.employee,
                officeLocationManager.currentLocationId(), reservation?.desk?.toFloor(), null
            )
            // The reservation's desk is highlighted, and a desk sheet opened here moves that reservation rather than
            // booking another (the sheet reads both from the filter).
            reservation?.let {
                mapFilterViewModel.getState().value = filterStateOf().copy(activeReservationId = it.id, activeDeskId = it.desk.deskId)
            }
            FloorsViewModel.loadFloors(floorsViewModel)
            mapToolbarComponentViewModel.onAction(ShowToolbarIntent(MapEntryMode.STANDARD, filterStateOf().activeInterval ?: Interval()))
        }
    }

    /**
     * Puts the toolbar of [mode] over the map: the standard one's floor button opens the floor picker, its chips
     * the toolbar view model's filters; a kind's toolbar shows that kind's title, and its back arrow the standard map.
     */
    private fun setUpToolbar(mode: MapEntryMode = MapEntryMode.STANDARD) {
        val container = requireView().findViewById<FrameLayout>(R.id.mapContainer)
        container.removeAllViews()
        val toolbar = MapToolbarView(requireContext(), mode)
        toolbar.mapFloorClickListener = { showFloorPicker() }
        toolbar.mapSearchBarClickListener = { openMapSearch() }
        toolbar.setFloorTitle(mapFilterViewModel.getState().value?.activeFloor?.name ?: getString(R.string.select_floor))
        if (mode != MapEntryMode.STANDARD) {
            toolbar.setSearchBarTitle(mode.titleResource.takeIf { it != 0 }?.let { getString(it) })
            // The mode's light title stands on the account's colour, as its chips do.
            toolbar.binding.mapSearchBar.setBackgroundColor(mapToolbarComponentViewModel.userManager.getSecondaryColor())
            toolbar.mapBackButtonClickListener = {
                mapFilterViewModel.dispatch(UpdateMapFiltersIntent(emptyList()))
                showToolbarOf(MapEntryMode.STANDARD)
            }
        }
        filtersAdapter.itemListener = MapFilterListener(mapToolbarComponentViewModel)
        toolbar.binding.mapToolbarFilterRecyclerView.adapter = filtersAdapter
        container.addView(toolbar)
        mapToolbarView = toolbar
    }

    /** Asks the toolbar view model for the toolbar of [mode] over the filter's time range. */
    private fun showToolbarOf(mode: MapEntryMode) =
        mapToolbarComponentViewModel.onAction(ShowToolbarIntent(mode, filterStateOf().activeInterval ?: Interval()))

    /** The toolbar view model's chips, those the filter holds shown selected. */
    private fun showChips() {
        val toolbar = mapToolbarComponentViewModel.getState().value ?: return
        val color = mapToolbarComponentViewModel.userManager.getSecondaryColor()
        filtersAdapter.submitList(toolbar.mapFilterToolbarList.toFilteredItems(color, filterStateOf().activeFilterList))
    }

    /** The floor picker, owned by the child manager so that it goes away with the map. */
    fun showFloorPicker() {
        FloorPickerFragment().show(childFragmentManager, "MelriRiaDialog")
    }

    /**
     * Opens the map search over the map for the filter's time range, starting from the name of the
     * coworker or feature the map shows.
     */
    fun openMapSearch() {
        dismissAllDialogs()
        val state = filterStateOf()
        findNavController().navigate(
            R.id.action_mapHolder_to_mapSearch,
            bundleOf(
                "interval" to (state.activeInterval ?: Interval()),
                "default_query" to (state.activeEmployee?.name ?: state.activeFeature?.name)
            )
        )
    }

    /**
     * Shows the map search's pick ([NavigateBackAction]) once: its floor, with a desk highlighted
     * there. A floor the map does not know shows nothing. The filter selector's pick, a kind of
     * feature, goes to the toolbar ([MapFeatureTypeAction]).
     */
    private fun showSearchResult(handle: SavedStateHandle) {
        val floorId = handle.remove<String>(NavigateBackAction.KEY_SELECTED_FLOOR_ID)
        val feature = handle.remove<MapFeature>(NavigateBackAction.KEY_SELECTED_FEATURE)
        val employee = handle.remove<MapEmployee>(NavigateBackAction.KEY_ASSOCIATED_EMPLOYEE)
        handle.remove<String>("KEY_NAVIGATE_BACK_FROM")
        val floor = floorsViewModel.getState().value?.floors?.firstOrNull { it.id == floorId }
        if (floor != null && feature != null) {
            mapFilterViewModel.dispatch(HighlightSearchedFeatureIntent(floor, feature, employee))
        }
        handle.remove<MapFeature.Type>("KEY_MAP_FEATURE_TYPE")?.let { mapToolbarComponentViewModel.onAction(MapFeatureTypeAction(it)) }
    }

    /** The filter state: floor, time range, toolbar filters. */
    fun filterStateOf(): MapFilterState = mapFilterViewModel.getState().requireValue()

    /**
     * Loads the plan of the filter's floor and the features standing on it over the filter's time
     * range; [clear] first takes the objects of the previous load off the map.
     */
    fun loadFloorPlan(clear: Boolean) {
        val floor = filterStateOf().activeFloor ?: return
        if (clear) {
            mapConfiguration.clearSelection()
            mapFeaturesViewModel.dispatchAction(MapClearRequest)
        }
        if (floor.id != loadedFloor?.id) {
            loadedFloor = floor
            floor.floorPlanUrl?.let { url ->
                val request = ImageRequest.Builder(requireContext()).data(url).allowHardware(false)
                    .target { plan ->
                        val bitmap = plan.toBitmap()
                        binding.view.setImageBitmap(bitmap)
                        // A new plan is shown whole (the layout's fit), not at the scale the last one had.
                        binding.zoomLayout.engine.setContentSize((bitmap.width + binding.view.paddingLeft + binding.view.paddingRight).toFloat(),
                            (bitmap.height + binding.view.paddingTop + binding.view.paddingBottom).toFloat(), true)
                    }.build()
                requireContext().imageLoader.enqueue(request)
            }
        }
        loadedInterval = filterStateOf().activeInterval
        mapFeaturesViewModel.dispatchAction(LoadMapFeaturesIntent(floor, loadedInterval ?: Interval()))
    }

    /** Draws the current features again under the current filters (after a sheet changed one). */
    fun updateFloorPlanState() {
        mapFeaturesViewModel.featuresLiveData.value?.let { filterFeatures(it.mapFeatures) }
    }

    /** Turns [features] into the map's objects for the filter's time range and filters. */
    fun filterFeatures(features: List<MapFeature>) {
        val state = filterStateOf()
        val objects = mapFeaturesViewModel.buildMapObjects(
            features, state.activeInterval ?: Interval(), state.activeDeskId, HashMap<String?, Any?>(state.activeFilterList)
        )
        applyFilters(objects, state.activeFilterList.values)
        mapConfiguration.setMapObjects(objects)
    }

    /**
     * Which of [objects] the map shows under [filters] ([MapObjectManager.visibleTypes], which nothing else sets):
     * with no kind picked every kind, else the picked kinds (a neighborhood's are desks), and of the desks only the
     * free ones while available desks is on.
     */
    fun applyFilters(objects: List<MapFeatureLayer>, filters: Collection<MapToolbarFilter>) {
        val types = filters.map { it.type }
        val kinds = types.map { if (it == DateMode.STANDARD_NEIGHBORHOODS) DateMode.STANDARD_DESKS else it }
            .filter { it in DateMode.STANDARD_DESKS..DateMode.STANDARD_ACCESSIBLE }
        mapConfiguration.visibleTypes = objects.filter { layer ->
            val kind = MapFeatureTypeAction(layer.feature.type).filter?.type
            (kinds.isEmpty() || kind in kinds) &&
                (DateMode.FILTER_AVAILABLE_DESKS !in types || kind != DateMode.STANDARD_DESKS || layer is AvailableDeskMapObject)
        }.map { it.visibleCount }
    }

    /** A tapped object goes to the features view model, which decides which sheet it opens. */
    fun selectMapObject(mapObject: MapFeatureLayer) {
        val state = filterStateOf()
        val filters = HashMap<String?, Any?>(state.activeFilterList)
        mapFeaturesViewModel.dispatchAction(
            SelectMapObjectIntent(
                mapObject, state.activeInterval ?: Interval(),
                MapFilters.amenityFilters(filters), MapFilters.neighborhoodFilters(filters)
            )
        )
    }

    /** Closes the sheets open over the map, so that the map is the current destination again. */
    fun dismissAllDialogs() {
        findNavController().popBackStack(R.id.mapHolder, false)
    }

    /**
     * Opens the sheet of [desk] (book, change, release, check in) for the filter's time range; a
     * feature that is no desk opens nothing.
     */
    fun openDeskSheet(desk: DeskMapFeature?) {
        val deskId = desk?.desk?.deskId ?: return
        dismissAllDialogs()
        val state = filterStateOf()
        findNavController().navigate(
            R.id.action_mapHolder_to_addReservation,
            bundleOf(
                "deskId" to deskId,
                "interval" to (state.activeInterval ?: Interval()),
                "editingReservationId" to state.activeReservationId,
                "isDeepLink" to false
            )
        )
    }

    /**
     * Opens the sheet of the person who has [desk] in the filter's time range (the first commit's MapActionHandler):
     * EmployeeSelectedDialog in map mode with their reservation then, for the filter's day.
     */
    fun openEmployeeDialog(desk: DeskMapFeature) {
        val interval = filterStateOf().activeInterval ?: Interval()
        val employee = DeskOccupancyRules.employeeDuring(desk.desk, interval) ?: return
        val reservation = desk.desk.reservations.firstOrNull { reservation ->
            reservation.employee?.id == employee.id && reservation.interval()?.let { IntervalUtils.overlaps(interval, it) } == true
        }
        dismissAllDialogs()
        findNavController().navigateToEmployeeSelectedDialog(
            R.id.action_mapHolder_to_employeeSelectedDialog, EmployeeSelectedDialog.Mode.MAP, employee, reservation?.id, null,
            DateHelpers.startOfDay(interval.date)
        )
    }

    /** Opens the sheet of [room] (book, check in, extend, end a meeting) on the filter's floor and time range. */
    fun openRoomSheet(room: RoomMapFeature) {
        val state = filterStateOf()
        val floor = state.activeFloor ?: error("activeFloor was not initialized.")
        dismissAllDialogs()
        findNavController().navigate(MapToRoomSheetDirections(floor, state.activeInterval ?: Interval(), room.room))
    }

    /** Opens the sheet of the delivery area [area] (the deliveries waiting there), named with the filter's floor. */
    fun openDeliveryAreaSheet(area: DeliveryAreaMapFeature) {
        val floor = filterStateOf().activeFloor ?: error("activeFloor was not initialized.")
        dismissAllDialogs()
        findNavController().navigate(
            R.id.action_map_fragment_to_deliveryAreaSheetDialog,
            bundleOf("deliveryArea" to area.deliveryArea, "floorName" to floor.name)
        )
    }

    /** Opens the sheet of the visitor area [area] (the user's visitors expected there in the filter's time range). */
    fun openVisitorAreaSheet(area: VisitorAreaMapFeature) {
        val floor = filterStateOf().activeFloor ?: error("activeFloor was not initialized.")
        dismissAllDialogs()
        findNavController().navigate(
            R.id.action_mapfragment_to_visitortarea_sheetdialog,
            bundleOf("visitorArea" to area.visitorArea, "floorName" to floor.name)
        )
    }

    /** Opens the sheet of the point of interest [poi] (an AED, a kitchen, a printer ...) on the filter's floor. */
    fun openPointOfInterestSheet(poi: PointOfInterestMapFeature) {
        val floor = filterStateOf().activeFloor ?: error("activeFloor was not initialized.")
        dismissAllDialogs()
        findNavController().navigate(R.id.action_mapfragment_to_pointofinterestsheetdialog, bundleOf("poiMapFeature" to poi, "floor" to floor))
    }

    /** Moves the floor plan so that ([x], [y]) is shown at [zoom]. */
    fun zoomTo(x: Float, y: Float, zoom: Float, animate: Boolean) {
        binding.zoomLayout.moveTo(zoom, x, y, animate)
    }
}
