package app.home.passview

import app.locationpicker.LocationPickerClickEvent
import app.locationpicker.LocationPickerState
import app.locationpicker.VisitType
import com.mireno.app.ui.screens.locationpicker.LocationPickerViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector for several view models' event channels; kind picks the view model and its role.
 * Kind 15: the location picker activity's events. Its close click ([LocationPickerClickEvent])
 * puts the state in [VisitType.CLOSE], which the activity's state observer answers by finishing.
 */
class ViewModelEventHandler(private val viewModel: Any, private val kind: Int) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (kind) {
            15 -> {
                val model = viewModel as LocationPickerViewModel
                if (value is LocationPickerClickEvent) {
                    model.state.value = (model.state.value ?: LocationPickerState()).copy(type = VisitType.CLOSE)
                }
            }
            else -> throw IllegalArgumentException("No event handler of kind $kind")
        }
    }
}
