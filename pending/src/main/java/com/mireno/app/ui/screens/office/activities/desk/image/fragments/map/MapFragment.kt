/*
 * Shows an office floor map that can be zoomed and panned, with markers for desks, coworkers, the
 * user's own reservation and the selected desk, plus a bottom sheet for changing desk. Four
 * activity-scoped view models hold the state, and onCreate links the three others to the shared
 * map view model. On first creation the navigation args seed the states through Initialize
 * actions; after recreation the states saved in onSaveInstanceState are posted back instead. Any
 * state change rebuilds the whole marker list in updateMapObjects. Zoom changes flow from the zoom
 * engine into the map view, and map objects ask for zoom through zoomTo.
 */
package com.mireno.app.ui.screens.office.activities.desk.image.fragments.map

import android.content.res.ColorStateList
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.mireno.app.R
import com.mireno.app.databinding.FragmentMapBinding
import com.mireno.app.ui.screens.office.activities.desk.image.fragments.map.dialog.ChangeDeskSheetState
import com.mireno.app.ui.screens.office.activities.desk.image.fragments.map.dialog.ChangeDeskSheetViewModel
import com.mireno.app.ui.screens.office.activities.desk.image.fragments.map.floor.FloorSelectionState
import com.mireno.app.ui.screens.office.activities.desk.image.fragments.map.floor.FloorSelectionViewModel
import com.mireno.app.ui.screens.office.activities.desk.image.fragments.search.MapSearchViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.otaliastudios.zoom.ZoomEngine
import com.otaliastudios.zoom.ZoomLayout
import deskdialog.ChangeDeskSheetAction
import deskdialog.ChangeDeskSheetDialog
import com.mireno.data.legacy.models.Floor
import app.map.FloorSelectionAction
import app.core4.requireValue
import mapconfig.MapConfiguration
import mapconfig.MapObject
import app.map.MapAction
import app.navigation.MapFragmentArgs
import app.navigation.MapState
import mapscreen.SimpleVbFragment
import markers.CoworkerMarker
import markers.DeskMarker
import markers.SelectedDeskMarker
import spinner.SpinnerList
import utils.NameInitials
import app.core.getColorCompat
import utils.showMessage
import app.core4.viewBinding

class MapFragment : SimpleVbFragment(), ZoomEngine.Listener {

    companion object {
        /**
         * Bundle keys under which onSaveInstanceState stores the three view-model states and
         * onViewCreated reads them back.
         */
        private const val INSTANCE_STATE = "instance.state"
        private const val INSTANCE_STATE_SHEET = "instance.sheet"
        private const val INSTANCE_FLOOR = "instance.floor"

        // result code handed to the calling activity
        private const val RESULT_CODE = 9401
    }

    /**
     * Assigned in onViewCreated; the posted state changes in the sheet helpers read it.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     *  Zoom
     */
    lateinit var mapConfiguration: MapConfiguration
    lateinit var zoomLayout: ZoomLayout

    /**
     * Keeps the last dialog shown so that showChangeDeskSheetDialog can check whether it is still
     * added.
     */
    var changeDeskSheetDialog: ChangeDeskSheetDialog? = null

    /**
     * View models
     */
    val viewModel by activityViewModels<MapViewModel>()
    val changeDeskViewModel by activityViewModels<ChangeDeskSheetViewModel>()
    val floorSelectionViewModel by activityViewModels<FloorSelectionViewModel>()
    val searchViewModel by activityViewModels<MapSearchViewModel>()

    val binding by viewBinding(FragmentMapBindingFactory)

    override val layoutResId: Int = R.layout.fragment_map

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before onViewCreated, so the linked view models can reach the map
        // view model before any Initialize action or observer runs.
        changeDeskViewModel.mapViewModel = viewModel
        floorSelectionViewModel.mapViewModel = viewModel
        searchViewModel.mapViewModel = viewModel
        floorSelectionViewModel.searchViewModel = searchViewModel
    }

    override fun onDestroyView() {
        // Removes the listener added in onViewCreated, so the zoom engine stops calling onUpdate
        // once this view is gone.
        zoomLayout.engine.removeListener(this)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Modes are reset to BASE, and the event and error are cleared before saving, so a
        // restored screen starts in its base mode without replaying a one-off event or error.
        outState.putParcelable(
            INSTANCE_STATE,
            viewModel.state().requireValue().copy(mode = MapMode.BASE, event = null, error = null)
        )
        outState.putParcelable(
            INSTANCE_STATE_SHEET,
            changeDeskViewModel.state().requireValue().copy(mode = ChangeDeskSheetState.Mode.BASE)
        )
        outState.putParcelable(
            INSTANCE_FLOOR,
            floorSelectionViewModel.state().requireValue().copy(mode = FloorSelectionState.Mode.BASE)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a key is missing, a default state is posted. Because postValue delivers later on
        // the main thread, the observers registered further down still receive the restored
        // values.
        if (savedInstanceState != null) {
            viewModel.state()
                .postValue(savedInstanceState.getParcelable<MapState>(INSTANCE_STATE) ?: MapState())
            changeDeskViewModel.state()
                .postValue(
                    savedInstanceState.getParcelable<ChangeDeskSheetState>(INSTANCE_STATE_SHEET)
                        ?: ChangeDeskSheetState()
                )
            floorSelectionViewModel.state()
                .postValue(
                    savedInstanceState.getParcelable<FloorSelectionState>(INSTANCE_FLOOR)
                        ?: FloorSelectionState()
                )
            searchViewModel.restoreInstanceState(savedInstanceState)
        } else {
            // On first creation the navigation args seed all three states. The search view model
            // gets no Initialize action here.
            val args by navArgs<MapFragmentArgs>()
            viewModel.dispatch(MapAction.Initialize(args))
            changeDeskViewModel.dispatch(ChangeDeskSheetAction.Initialize(args))
            floorSelectionViewModel.dispatch(FloorSelectionAction.Initialize(args))
        }

        // Navigation
        this.view?.findNavController()
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Floor selection view
        binding.floorSelectionView.apply {
            // A change to the floor list redraws the markers, and a tap on the text collapses the
            // change-desk sheet.
            setListListener { updateMapObjects() }
            setTextListener { collapseChangeDeskSheet() }
            setChangeTextOnItemSelection(false)
            setToggleListOnClick(false)
            setSpinnerText(getString(R.string.select_floor))
        }

        // Zoom and pan
        zoomLayout = binding.zoomLayout.apply {
            engine.addListener(this@MapFragment)
        }
        mapConfiguration = binding.mapView.mapConfiguration
        setupZoomLevels()
        // The map view reads the current zoom of the layout through this lambda, and the line
        // below lets map objects request a zoom through zoomTo.
        binding.mapView.setScalingInterface { binding.zoomLayout.zoom }
        mapConfiguration.mapObjectZoom = { zoom, x, y -> zoomTo(zoom, x, y) }

        // Change desk sheet
        with(binding) {
            topRidge.setOnClickListener { showChangeDeskSheet() }
            changeDeskSheet.setOnClickListener { showChangeDeskSheet() }
            bottomSheetBehavior = BottomSheetBehavior.from(changeDeskSheet)
            // The peek height is set in a post because changeDeskTitle.bottom is only known after
            // layout. The collapsed sheet then shows everything down to the title's lower edge.
            changeDeskTitle.post {
                bottomSheetBehavior.peekHeight = changeDeskTitle.bottom
            }
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Without coworker access, the coworker option is tinted grey and shows a no-desk
            // message instead of hiding the sheet.
            if (viewModel.hasCoworkerAccess()) {
                coworkerText.setOnClickListener { hideChangeDeskSheet() }
            } else {
                // greyed out coworker option
                val grey = getColorCompat(R.color.colorButtonGrey)
                coworkerText.apply {
                    setTextColor(grey)
                    compoundDrawableTintMode = PorterDuff.Mode.SRC_IN
                    compoundDrawableTintList = ColorStateList.valueOf(grey)
                    setOnClickListener { showNoDeskAvailable() }
                }
            }
            desksText.setOnClickListener { showChangeDeskSheetDialog() }
        }

        // Each of the four states triggers a full marker rebuild. The floor observer passes its
        // new value directly, and a search change also shows the floor picker.
        viewModel.state().observe(viewLifecycleOwner, Observer {
            updateMapObjects()
        })
        changeDeskViewModel.state().observe(viewLifecycleOwner, Observer {
            updateMapObjects()
        })
        floorSelectionViewModel.state().observe(viewLifecycleOwner, Observer { state ->
            updateMapObjects(state)
        })
        searchViewModel.state().observe(viewLifecycleOwner, Observer {
            updateFloorSelectionVisibility(visible = true)
            updateMapObjects()
        })
    }

    /**
     * Returns the result of View.post, which is true when the runnable was queued. The collapse
     * itself happens later on the view's queue.
     */
    fun collapseChangeDeskSheet(): Boolean = binding.changeDeskSheet.post {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun setupZoomLevels() {
        mapConfiguration.zoomLevels = listOf(5, 4)
        mapConfiguration.update()
    }

    fun hideChangeDeskSheet() {
        binding.changeDeskSheet.post {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Hands the intent built by viewModel.resultIntent(changed) to the activity as its result,
     * then finishes the activity.
     */
    fun finishWithResult(changed: Boolean) {
        requireActivity().setResult(RESULT_CODE, viewModel.resultIntent(changed))
        requireActivity().finish()
    }

    /**
     * The floors default to the current floor-selection state. With visible = true, one floor
     * gives GONE and three floors give VISIBLE; visible = false always gives GONE.
     */
    fun updateFloorSelectionVisibility(
        floors: List<Floor> = floorSelectionViewModel.state().requireValue().floors,
        visible: Boolean
    ) {
        // the floor selection only makes sense with more than one floor
        binding.floorSelectionView.visibility =
            if (visible && floors.size > 1) View.VISIBLE else View.GONE
    }

    fun showChangeDeskSheetDialog() {
        // A new dialog is created only while no earlier dialog is still added; otherwise nothing happens.
        if (changeDeskSheetDialog?.isAdded != true) {
            val dialog = ChangeDeskSheetDialog()
            changeDeskSheetDialog = dialog
            dialog.show(childFragmentManager, "ChangeDeskSheetDialog")
        }
    }

    fun showChangeDeskSheet() {
        // Visibility changes at once, while the expand is posted so it runs after pending layout
        // work.
        binding.changeDeskSheet.visibility = View.VISIBLE
        binding.changeDeskSheet.post {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The requested zoom is used only when zoom1xFactor is exactly 1.0; otherwise the factor
     * itself is the target. For example, a factor of 1.0 with zoom 3 moves to 3, and a factor of
     * 2.5 moves to 2.5 whatever zoom was asked. The move is animated and posted to the map view.
     */
    fun zoomTo(zoom: Float, x: Float, y: Float) {
        val zoom1xFactor = binding.mapView.zoom1xFactor
        val targetZoom = if (zoom1xFactor == 1.0f) zoom else zoom1xFactor
        binding.mapView.post {
            binding.zoomLayout.moveTo(targetZoom, x, y, true)
        }
    }

    fun updateMapObjects(
        floorState: FloorSelectionState = floorSelectionViewModel.state().requireValue()
    ) {
        // Returns without touching the map while no floor is selected. The four marker lists are
        // then joined in the order desks, coworkers, own reservation, selected desk.
        val currentFloorId = floorState.selectedFloor?.id ?: return
        val configuration = mapConfiguration

        // desks of the selected floor
        val deskMarkers = ArrayList<MapObject>()
        // Desks come from the floor whose id matches the view model's selected floor. If no floor
        // matches, no desk marker is added.
        val selectedFloorId = floorSelectionViewModel.state().requireValue().selectedFloor?.id
        floorSelectionViewModel.state().requireValue().floors
            .firstOrNull { it.id == selectedFloorId }
            ?.let { floor -> deskMarkers.addAll(floor.desks.map { DeskMarker(it) }) }

        // coworkers sitting on the current floor, without the signed in user
        val coworkerMarkers = ArrayList<MapObject>()
        val employeeId = searchViewModel.userRepository.currentUser().employeeId
        // Coworkers appear only while showCoworkers is set. Each coworker is kept only if they
        // have a desk on the current floor and are not the signed-in employee; mapNotNull drops
        // the rest.
        if (searchViewModel.mapViewModel.state().requireValue().showCoworkers) {
            coworkerMarkers.addAll(searchViewModel.state().requireValue().coworkers.mapNotNull { coworker ->
                val desk = coworker.desk
                if (desk != null && desk.floorId == currentFloorId && coworker.employee.id != employeeId) {
                    CoworkerMarker(desk, coworker.initials, coworker.employee, coworker.employee.name)
                } else {
                    null
                }
            })
        }

        // own reservation on the current floor
        val ownMarkers = ArrayList<MapObject>()
        // The own reservation appears only while coworkers are hidden, and only if both the
        // employee and the reservation are set and the desk lies on the current floor. The marker
        // shows initials derived from the employee's name.
        if (!changeDeskViewModel.mapViewModel.state().requireValue().showCoworkers) {
            val employee = changeDeskViewModel.state().requireValue().employee
            if (employee != null) {
                val reservation = changeDeskViewModel.state().requireValue().reservation
                if (reservation != null && reservation.desk.floorId == currentFloorId) {
                    ownMarkers.add(
                        CoworkerMarker(
                            reservation.desk,
                            NameInitials.of(employee.name),
                            employee,
                            employee.name
                        )
                    )
                }
            }
        }

        // selected desk
        val selectedMarkers = ArrayList<MapObject>()
        // The map view model's reserved desk becomes a marker flagged as selected when it is on
        // the current floor.
        val desk = viewModel.state().requireValue().reservation?.desk
        if (desk != null && desk.floorId == currentFloorId) {
            val marker: MapObject = SelectedDeskMarker(desk)
            marker.isSelected = true
            selectedMarkers.add(marker)
        }

        // Replaces all objects in the configuration with the joined list, then applies it with
        // update.
        configuration.setMapObjects(deskMarkers + coworkerMarkers + ownMarkers + selectedMarkers)
        configuration.update()
    }

    fun showNoDeskAvailable() {
        // The message is offset to the lower edge of the back button.
        requireActivity().showMessage(
            getString(R.string.no_desk_available),
            yOffset = binding.backButton.bottom
        )
    }

    override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
        // Passes the engine's zoom on every update so that the map view's scaling follows pinching
        // and panning.
        binding.mapView.setZoom(engine.zoom)
    }

    override fun onIdle(engine: ZoomEngine) {
    }

    /**
     * A spinner entry that carries a floor id and displays its text.
     */
    data class FloorSelectionItem(
        val floorId: String,
        val text: String
    ) : SpinnerList.Item(text) {

        override fun getDisplayText(): CharSequence {
            return text
        }
    }
}
