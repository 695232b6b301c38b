/*
 * Packs the arguments of one of three header or card composables into a single object whose
 * invoke() later calls that composable. Each public constructor fixes kind and writes its values
 * into the untyped slots first, second, third and flag. invoke() then casts those slots back by
 * kind, so the casts hold only while each constructor's slot order matches its branch.
 */
package ui.selectrecipient.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.card.AnnouncementTemplateCategory
import app.selectrecipient.ActivityActionHandler
import app.toolbar.attendanceCard
import app.ui.selecttemplate.ExpandableCategoryItem
import com.mireno.app.ui.models.ScheduleDate
import java.util.Date

// Re-runs one of three composables, chosen by the constructor that was used
class DateHeaderContent private constructor(
    private val kind: Int,
    private val first: Any?,
    private val flag: Boolean,
    private val second: Any?,
    private val third: Any?
) {
    /**
     * Gets kind 0: the title handler goes in third and showDelete in flag, matching the argument
     * order displayEmployeesHeader receives in branch 0.
     */
    constructor(
        textStyle: TextStyle,
        textStyle2: TextStyle,
        title: ActivityActionHandler,
        showDelete: Boolean
    ) : this(0, textStyle, showDelete, textStyle2, title)

    /**
     * Gets kind 2, which the when in invoke() reaches through its else branch; the date goes in
     * second and onDateChange in third.
     */
    constructor(
        scheduleDate: ScheduleDate,
        isSelected: Boolean,
        date: Date,
        onDateChange: (ScheduleDate, Date) -> Unit
    ) : this(2, scheduleDate, isSelected, date, onDateChange)

    constructor(
        category: AnnouncementTemplateCategory,
        expanded: Boolean,
        onToggle: (AnnouncementTemplateCategory) -> Unit,
        onSelect: (AnnouncementTemplateCategory) -> Unit
    ) : this(1, category, expanded, onToggle, onSelect)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> displayEmployeesHeader(
                first as TextStyle,
                second as TextStyle,
                third as ActivityActionHandler,
                flag
            )
            1 -> ExpandableCategoryItem(
                first as AnnouncementTemplateCategory,
                flag,
                second as (AnnouncementTemplateCategory) -> Unit,
                third as (AnnouncementTemplateCategory) -> Unit
            )
            else -> attendanceCard(
                first as ScheduleDate,
                flag,
                second as Date,
                third as (ScheduleDate, Date) -> Unit
            )
        }
    }
}
