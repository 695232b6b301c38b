/*
 * Serves as a callback for DeskFragment: one instance handles the toolbar close, and another draws
 * each DeskState into the fragment's binding and handles leaving the screen.
 */
package schedule.desk

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.mireno.app.R
import com.mireno.app.ui.screens.schedule.fragments.desk.DeskFragment
import kotlinx.coroutines.launch
import app.core4.formatMediumDate

/**
 * Type 0 ignores the message and sends BackButtonIntent (the toolbar close button). Any other type
 * requires a DeskState, and any other message throws ClassCastException.
 */
internal class DeskRenderer(private val fragment: DeskFragment, private val type: kotlin.Int) : (Any?) -> Unit {
  override fun invoke(message: Any?): Unit {
    when (type) {
      0 -> {
        val viewModel = fragment.viewModel
        // The send runs in viewModelScope, so it is tied to the view model's lifetime and not the
        // view's.
        viewModel.viewModelScope.launch {
          viewModel.deskIntents.send(BackButtonIntent)
        }
      }
      else -> {
        val state = message as DeskState
        when (state.type) {
          // BASE draws nothing, so the screen keeps whatever it last showed.
          DeskStateType.BASE -> {
          }
          // RESTORE, INIT_ARGUMENTS and BACK_BUTTON need nothing drawn here.
          DeskStateType.RESTORE, DeskStateType.INIT_ARGUMENTS, DeskStateType.BACK_BUTTON -> {
          }
          // EXIT leaves the screen by popping the fragment's back stack.
          DeskStateType.EXIT -> {
            fragment.findNavController().popBackStack()
          }
          DeskStateType.BOOKED, DeskStateType.UNBOOKED -> {
            // Booked and unbooked states draw the same fields; both must carry a date and a desk,
            // or rendering throws.
            val date = state.date
                ?: throw IllegalStateException("No date provided when rendering desk.")
            val desk = state.desk ?: throw IllegalStateException("No desk provided when rendering desk.")
            fragment.binding.dateText.text = fragment.getString(R.string.desk_renderer_text, formatMediumDate(date))
            fragment.binding.deskItem.footerText = desk.deskName
            fragment.binding.floorItem.footerText = desk.floorName
            val neighborhoodName: String? = desk.neighborhoodName
            // The neighborhood row is shown only when the name is non-empty and the calendar view
            // flag is on; otherwise its visibility is left unchanged.
            if (neighborhoodName != null && neighborhoodName.length > 0
                && fragment.viewModel.featureConfigManager.isCalendarViewEnabled()) {
              fragment.binding.neighborhoodItem.footerText = neighborhoodName
              fragment.binding.neighborhoodItem.visibility = View.VISIBLE
            }
            val buildingName: String? = desk.buildingName
            // The building row is shown for any non-empty name, whatever the feature flag says.
            if (buildingName != null && buildingName.length > 0) {
              fragment.binding.buildingItem.footerText = buildingName
              fragment.binding.buildingItem.visibility = View.VISIBLE
            }
          }
        }
      }
    }
  }
}
