/*
 * Intent that seeds the time range with day bounds, start-now flag, span, greyed-out intervals and
 * the initial selection.
 */
package app.listeners

import com.mireno.data.core.models.Interval
import java.util.Date

data class InitIntent(
    val startOfDay: Date,
    val endOfDay: Date,
    val startNow: Boolean,
    val span: Int,
    val greyedOutIntervals: List<Interval>,
    val selectedInterval: Interval
) : ClearSearchIntent()
