package invites

import android.text.Editable
import android.text.TextWatcher
import app.schedule.invite.SchedulingScreenHelper

/** Shows the search field's clear icon only while there is text to clear. */
class SearchTextWatcher(private val helper: SchedulingScreenHelper) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        helper.binding.searchInputLayout.isEndIconVisible = !s.isNullOrEmpty()
    }
}
