package app.sentlog

import androidx.annotation.StringRes
import com.mireno.app.R

/**
 * Which sent-log entries the filter chips keep, in chip order: failed sends, sent, marked safe, not
 * marked safe, employees, visitors. The sent-log handler counts each by ordinal, and the view model
 * reads the two safety filters (2, 3) by ordinal too. [labelRes] is the chip's label.
 */
enum class FilterType(@StringRes val labelRes: Int) {
    FAILED(R.string.sent_log_filter_not_delivered),
    SENT(R.string.sent),
    MARKED_SAFE(R.string.marked_safe),
    NOT_MARKED_SAFE(R.string.sent_log_filter_not_marked_safe),
    EMPLOYEES(R.string.employees),
    VISITORS(R.string.visitors),
}
