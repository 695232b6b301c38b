package app.delivery.dialog

import app.zalrero.ViewModelEventCollector
import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetViewModel
import kotlinx.coroutines.flow.receiveAsFlow

// Collects the sheet events sent through the event channel
internal suspend fun DeliveryAreaSheetViewModel.DeliverySheetStateCollector() {
    // receiveAsFlow hands each event to only one collector, so a second collector would split the
    // events.
    statusLiveData.value.receiveAsFlow().collect(ViewModelEventCollector(this, 6))
}
