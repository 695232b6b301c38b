/*
 * Intent carrying a newly chosen interval for the time picker, as a ClearSearchIntent subtype.
 */
package app.listeners

import com.mireno.data.core.models.Interval

data class ChangeTimePickerIntent(
    val interval: Interval
) : ClearSearchIntent()
