/*
 * Handles three kinds of area-picker callback, chosen by branch: a picked item, a view click, or a
 * new screen state. Branch 0 wraps the item in an AreaSelectedIntent and sends it into the view
 * model's options channel, branch 1 closes the activity, and other branches render the state by
 * its mode.
 */
package bririmex

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexActivity
import app.core.showErrorSnackbarForBaseActivity
import kotlinx.coroutines.launch
import app.ui.picker.PickerItem

class PickerEventHandler(
    private val activity: BririMexActivity,
    private val branch: Int,
) : (@ParameterName(name = "p1") Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val pickerItem = p1 as PickerItem
                val viewModel = activity.viewModel
                val intent = AreaSelectedIntent(pickerItem.id, pickerItem.name)
                // send is a suspend call, so it is launched in a coroutine tied to the view
                // model's lifetime.
                viewModel.viewModelScope.launch {
                    viewModel.optionsHolder.value.send(intent)
                }
            }
            1 -> {
                // The cast only checks the argument type; the clicked view itself is not used.
                p1 as View
                activity.finish()
            }
            else -> {
                (p1 as BririMexState).apply {
                    when (this.type) {
                        PickerMode.BASE -> {}
                        PickerMode.ERROR -> showErrorSnackbarForBaseActivity(activity, this.error)
                        PickerMode.SHOW_OPTIONS -> {
                            // A missing list fails here with IllegalStateException; otherwise the
                            // adapter's items and selection are replaced and the whole list is
                            // redrawn.
                            val options = checkNotNull(pickerItems) { "no list?" }
                            val adapter = activity.adapter
                            adapter.items = options
                            adapter.selectedId = selectedId
                            adapter.notifyDataSetChanged()
                        }
                        PickerMode.RETURN_RESULT -> {
                            // Returns result code 8121 with the chosen id and name as extras, then
                            // closes the screen.
                            activity.setResult(
                                8121,
                                Intent().apply {
                                    putExtra("delivery-area-selected-id", selectedId)
                                    putExtra("delivery-area-selected-name", selectedName)
                                }
                            )
                            activity.finish()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
