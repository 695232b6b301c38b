package app.listeners

import android.widget.NumberPicker
import com.mireno.app.ui.views.EnvoyNumberPicker
import com.mireno.data.core.models.Interval

/**
 * Keeps the two time pickers of [fragment] in order and sends the resulting interval
 * to its view model. In [mode] 0 the first picker follows the new value once the value
 * reaches it; in any other mode the second picker does.
 */
internal class TimeRangeValueListener(
    val fragment: TimeRangeFragment,
    val mode: Int
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        when (mode) {
            0 -> {
                // The flag is 1 unless the first picker already lies above newVal, and it is also
                // added to the first picker's value below. For example, first 4 and new 6 gives
                // clamp(5).
                val maybeScroll = if ((fragment.binding.firstPicker as EnvoyNumberPicker).value > newVal) 0 else 1
                // Move the first picker along when the new value reaches it
                if (maybeScroll > 0) {
                    (fragment.binding.firstPicker as EnvoyNumberPicker).smoothScrollToValue(newVal, true)

                }
                val secondDate =
                    fragment.viewModel.clampToRange((fragment.binding.secondPicker as EnvoyNumberPicker).value)
                val firstDate =
                    fragment.viewModel.clampToRange((fragment.binding.firstPicker as EnvoyNumberPicker).value + maybeScroll)

                // Interval takes the second picker's value first and the first picker's value
                // second.
                fragment.viewModel.updateSelection(ChangeTimePickerIntent(Interval(secondDate, firstDate)))
            }

            else -> {
                // Here the flag is 1 when the second picker is at or above newVal, and the second
                // value is then read one lower. For example, second 8 and new 8 gives clamp(7).
                val maybeScroll = if ((fragment.binding.secondPicker as EnvoyNumberPicker).value >= newVal) 1 else 0

                // Move the second picker along when the new value reaches it
                if (maybeScroll > 0) {
                    (fragment.binding.secondPicker as EnvoyNumberPicker).smoothScrollToValue(newVal, false)
                }

                val secondDate =
                    fragment.viewModel.clampToRange((fragment.binding.secondPicker as EnvoyNumberPicker).value - maybeScroll)
                val firstDate =
                    fragment.viewModel.clampToRange((fragment.binding.firstPicker as EnvoyNumberPicker).value)
                fragment.viewModel.updateSelection(

                    ChangeTimePickerIntent(Interval(secondDate, firstDate))
                )
            }
        }
    }
}
