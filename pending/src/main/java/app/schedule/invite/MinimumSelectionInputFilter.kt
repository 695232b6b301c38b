/*
 * Keeps edits out of the leading stretch of text whose length is the view model's employeeCount.
 * It does this by moving any replacement range that starts or ends before that index up to the
 * index.
 */
package app.schedule.invite

import android.text.InputFilter
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

internal class MinimumSelectionInputFilter(private val owner: SchedulingScreenHelper) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        newStart: Int,
        newEnd: Int
    ): CharSequence? {

        var result: CharSequence? = null
        // For example, with employeeCount 4, an edit over range 2..6 becomes 4..6. The source is
        // placed there in a copy of the whole text, and the cursor goes after it.
        val castedStart = Math.max(owner.inviteViewModel.employeeCount, newStart)
        val castedEnd = Math.max(owner.inviteViewModel.employeeCount, newEnd)

        if (dest.isNotEmpty()) {
            if (castedStart != newStart || castedEnd != newEnd) {
                try {
                    val filtered = SpannableStringBuilder(dest)

                    filtered.replace(castedStart, castedEnd, source)

                    if (source is Spanned) {
                        TextUtils.copySpansFrom(source, 0, source.length, null, filtered, castedStart)
                    }

                    Selection.setSelection(filtered, castedStart + source.length)
                    result = filtered
                } catch (exception: IndexOutOfBoundsException) {
                    // the input is accepted unchanged
                }
            }
        }
        // A null result lets the edit through unchanged. It is returned for empty text, for a
        // range that needed no move, and after an index error.
        return result
    }
}
