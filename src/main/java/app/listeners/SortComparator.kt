/*
 * Orders values by one of many rules chosen through the integer kind fixed at construction, so
 * each instance applies one ordering. Most branches cast both operands to one model type and pass
 * a field to ComparisonUtils.compare. Some branches pass rhs first to reverse the order. Others
 * use natural ordering or plain arithmetic. Mixing element types, or using a kind with the wrong
 * element type, throws ClassCastException.
 */
package app.listeners

import ranking.ScoredItem
import filters.SplitFilterType
import app.util2.ComparisonUtils
import app.card.AnnouncementCard
import app.card.AnnouncementTemplateCategory
import app.graphql.UserDocumentTemplateAttachment
import app.models.parcelable.HostNotificationPreference
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.Visitor
import timeline.TimedItem
import routing.RouteEntry
import java.io.File
import java.util.Locale

/**
 * kind never changes, so a sort stays consistent across all its comparisons.
 */
class SortComparator(val kind: Int) : Comparator<Any> {

    override fun compare(lhs: Any, rhs: Any): Int {
        return when (kind) {
            0 -> ComparisonUtils.compare((lhs as Interval).date, (rhs as Interval).date)
            // rhs comes first here, which reverses the order of kind 11.
            1 -> ComparisonUtils.compare((rhs as File).lastModified(), (lhs as File).lastModified())
            2 -> ComparisonUtils.compare((lhs as ScoredItem).score, (rhs as ScoredItem).score)
            // Both names are lowercased with the default locale, so letter case doesn't affect the
            // order.
            3 -> ComparisonUtils.compare(
                (lhs as HostNotificationPreference).name.lowercase(Locale.getDefault()),
                (rhs as HostNotificationPreference).name.lowercase(Locale.getDefault())
            )
            4 -> ComparisonUtils.compare((lhs as Visitor).dateArrivalTime, (rhs as Visitor).dateArrivalTime)
            5 -> ComparisonUtils.compare((lhs as Reservation).startTime, (rhs as Reservation).startTime)
            6 -> ComparisonUtils.compare((lhs as Floor).floorNumber, (rhs as Floor).floorNumber)
            7 -> ComparisonUtils.compare((lhs as Reservation).startTime, (rhs as Reservation).startTime)
            8 -> ComparisonUtils.compare((lhs as Thread).id, (rhs as Thread).id)
            // Reverse of kind 8, since the operands are swapped.
            9 -> ComparisonUtils.compare((rhs as Thread).id, (lhs as Thread).id)
            10 -> ComparisonUtils.compare((rhs as File).lastModified(), (lhs as File).lastModified())
            11 -> ComparisonUtils.compare((lhs as File).lastModified(), (rhs as File).lastModified())
            12 -> ComparisonUtils.compare((lhs as File).lastModified(), (rhs as File).lastModified())
            13 -> ComparisonUtils.compare((lhs as Reservation).startTime, (rhs as Reservation).startTime)
            14 -> ComparisonUtils.compare(
                (lhs as AnnouncementTemplateCategory).name,
                (rhs as AnnouncementTemplateCategory).name
            )
            15 -> {
                ComparisonUtils.compare((lhs as Reservation).startTime, (rhs as Reservation).startTime)
            }
            16 -> {
                // Operands swapped, so the timestamp order is reversed.
                ComparisonUtils.compare((rhs as TimedItem).timestamp, (lhs as TimedItem).timestamp)
            }
            // Natural ordering; either operand not implementing Comparable throws
            // ClassCastException.
            17 -> {
                (lhs as Comparable<Any>).compareTo(rhs as Comparable<Any>)
            }
            // Longer keys sort first. Example: lhs key length 3 and rhs key length 5 give 2, so
            // lhs goes after rhs.
            18 -> {
                (rhs as Map.Entry<String, *>).key.length - (lhs as Map.Entry<String, *>).key.length
            }
            19 -> {
                ComparisonUtils.compare((lhs as Reservation).startTime, (rhs as Reservation).startTime)
            }
            20 -> {
                ComparisonUtils.compare((lhs as Reservation).startTime, (rhs as Reservation).startTime)
            }
            21 -> {
                (lhs as SplitFilterType).compareTo(rhs as SplitFilterType)
            }

            22 -> {
                (lhs as Comparable<Any>).compareTo(rhs as Comparable<Any>)
            }
            23 -> {
                throw ClassCastException()
            }
            24 -> {
                (lhs as Long).compareTo(rhs as Long)
            }
            25 -> {
                // Passing rhs first reverses the cardDate order.
                ComparisonUtils.compare((rhs as AnnouncementCard).cardDate, (lhs as AnnouncementCard).cardDate)
            }
            26 -> {
                // Only the first elements are compared; second elements never affect the result.
                ComparisonUtils
                    .compare(
                        (lhs as Pair<Any,Any>).first as Comparable<Any>,
                        (rhs as Pair<Any,Any>).first as Comparable<Any>
                    )
            }
            27 -> {
                val v1: RouteEntry = (lhs as RouteEntry)
                val v2: RouteEntry = (rhs as RouteEntry)
                // Compares the ticks of each entry's timing directly, without ComparisonUtils.
                v1.timing.ticks.compareTo(v2.timing.ticks)
            }

            28 -> {
                // Attachments are ordered by their position field.
                ComparisonUtils
                    .compare(
                        (lhs as UserDocumentTemplateAttachment).position,
                        (rhs as UserDocumentTemplateAttachment).position
                    )
            }
            else -> ComparisonUtils.compare((rhs as Pair<Any, Long>).second, (lhs as Pair<Any, Long>).second)
        }
    }
}
