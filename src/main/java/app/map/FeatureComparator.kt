/*
 * Sorts mixed lists with one comparator class, where the mode integer y decides how both inputs
 * are cast and which key is built from them, and x carries that mode's context. Every mode passes
 * its two keys to ComparisonUtils.compare, so the direction of the order comes from that helper.
 * The casts are unchecked, so inputs that don't fit the mode throw ClassCastException.
 */
package app.map

import app.card.AnnouncementCard
import app.card.EmployeeGroup
import app.core4.IntervalUtils
import app.listeners.SortComparator
import app.schema.AnnouncementType
import app.selectgroup.SelectGroupState
import app.util2.ComparisonUtils
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapFeature

// y picks the ordering: 0 by start of the reservation active in the interval x,
// 1 selected groups first, 2 the comparator x with emergency announcements first on ties,
// otherwise by the text of the selector x.
class FeatureComparator constructor(val x: Any, val y: Int) :
        Comparator<Any> {

    /**
     * The casts run on each call, so a wrongly typed element fails only when it is compared, not
     * when the comparator is built.
     */
    override fun compare(first: Any, second: Any): Int {

        // This local copy of the property is the value the reservation-matching lambdas below
        // read.
        val x = x

        if (y == 0) {

            val secondFeature = (second as MapFeature)

            val firstFeature = (first as MapFeature)

            return ComparisonUtils.compare(
                    if (firstFeature is DeskMapFeature) {
                        // This takes the first reservation in list order whose interval overlaps
                        // x, not the earliest one, and a reservation whose interval() is null
                        // counts as not overlapping.
                        firstFeature.desk.reservations?.firstOrNull {
                            it.interval()?.let {
                                IntervalUtils.overlaps(x as Interval, it)
                            }
                                    ?: false
                        }
                                ?.startTime
                                ?: Int.MAX_VALUE
                    } else {
                        // Non-desk features, desks without reservations and desks with no
                        // overlapping reservation all get Int.MAX_VALUE, so they tie with each
                        // other.
                        Int.MAX_VALUE
                    },
                    if (secondFeature is DeskMapFeature) {
                        secondFeature.desk.reservations?.firstOrNull {
                            it.interval()?.let {
                                IntervalUtils.overlaps(x as Interval, it)
                            }
                                    ?: false
                        }
                                ?.startTime
                                ?: Int.MAX_VALUE
                    } else {
                        Int.MAX_VALUE
                    }
            )
        } else {

            if (y == 1) {

                val secondGroup = (second as EmployeeGroup)

                val firstGroup = (first as EmployeeGroup)

                val selectedGroups = (x as SelectGroupState).selectedGroups

                // The keys are negated, so a selected group yields false and an unselected one
                // true, and two groups in the same state tie.
                return ComparisonUtils.compare(
                        !selectedGroups.any {
                            it.id == firstGroup.id
                        },
                        !selectedGroups.any {
                            it.id == secondGroup.id
                        }
                )
            } else return if (y == 2) {

                val result = (x as SortComparator).compare(first, second)
                if (result == 0) {

                    // The arguments are swapped relative to first and second, so an emergency card
                    // acts as the smaller key: an emergency first card and a plain second card
                    // give compare(false, true).
                    ComparisonUtils.compare(
                            (second as AnnouncementCard).announcement.type == AnnouncementType.EMERGENCY,
                            (first as AnnouncementCard).announcement.type == AnnouncementType.EMERGENCY
                    )
                } else result
            } else {

                // Only the toString() forms of the selector results are compared, so values with
                // equal strings tie.
                return ComparisonUtils.compare(
                        (x as (ClassicType) -> Any)
                                .invoke(
                                        first as ClassicType
                                )
                                .toString(),
                        (x as (ClassicType) -> Any)
                                .invoke(
                                        second as ClassicType
                                )
                                .toString()
                )
            }
        }
    }
}

/** The selector's argument type in the fourth ordering (any value). */
private typealias ClassicType = Any
