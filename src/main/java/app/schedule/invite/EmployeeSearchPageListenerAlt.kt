/*
 * Pager callback that setupPager registers: it reports the selected page index as
 * TabChangedIntent, then hides the keyboard from the search input.
 */
package app.schedule.invite

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputEditText

class EmployeeSearchPageListenerAlt(
    val owner: SchedulingScreenHelper
): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        owner.viewModel.handleAction(TabChangedIntent(position))
        val inputView = owner.binding.inputView
        val element = inputView as TextInputEditText
        owner.keyboardManager.hideKeyboard(element)
    }
}
