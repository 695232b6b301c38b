/*
 * Pager callback that reports each selected page index to the invite view model as
 * TabChangedIntent and then hides the keyboard from the search input.
 */
package app.schedule.invite

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputEditText

class EmployeeSearchPageListener(
    val owner: SchedulingScreenHelper
): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        owner.viewModel.handleAction(TabChangedIntent(position))
        val input = owner.binding.inputView
        val inputEditText = input as TextInputEditText
        owner.keyboardManager.hideKeyboard(inputEditText)
    }
}
