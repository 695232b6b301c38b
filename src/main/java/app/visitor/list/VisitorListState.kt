/*
 * Immutable, parcelable snapshot of the visitor list screen, holding three visitor groups, the
 * filters, paging and the screen type. Updates are made through copy() and reassigning the
 * LiveData value, with appendVisitors growing each group.
 */
package app.visitor.list

import android.os.Parcelable
import app.card.StateError
import app.visitor.AccessLevel
import app.visitor.filter2.HostFilter
import app.visitor.filter2.StatusFilter
import com.mireno.data.legacy.models.Visitor
import kotlinx.parcelize.Parcelize

@Parcelize
data class VisitorListState(

    val type: VisitorStateType = VisitorStateType.BASE,

    val destination: AccessLevel = AccessLevel.NONE,

    val expectedVisitors: List<Visitor>? = null,

    val hasMorePages: Boolean = true,

    val hasSeenReInvitePopup: Boolean = false,

    val hostFilter: HostFilter? = null,

    val isLoadingFirstPage: Boolean = false,

    val page: Int = 1,

    val selectedVisitor: Visitor? = null,

    val signedInVisitors: List<Visitor>? = null,

    val signedOutVisitors: List<Visitor>? = null,

    val statusFilter: StatusFilter? = null,

    val error: StateError? = null

) : Parcelable {

    companion object {

        /**
         * Returns a fresh list of the existing visitors followed by the new ones; a null existing
         * list yields just the new ones, so [a, b] plus [c] gives [a, b, c].
         */
        fun appendVisitors(
            newVisitors: ArrayList<Visitor>,
            existingVisitors: List<Visitor>?
        ): List<Visitor> {

            // An existing list is copied rather than extended in place.
            val visitors: MutableList<Visitor> = existingVisitors?.toMutableList() ?: ArrayList()

            visitors.addAll(newVisitors)

            return visitors
        }
    }
}
