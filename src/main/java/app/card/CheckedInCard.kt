/*
 * Models a checked-in visit as a parcelable list card, built either field by field or from an
 * invite fragment plus the caller's reservation list and desk-feature flags. The secondary
 * constructor derives the check-in date, the active reservation and the document status list from
 * the invite. getSummary chooses between a desk-specific and a generic text. writeToParcel and
 * CREATOR must keep the same field order, since a parcel stores values by position, not by name.
 */
package app.card

import android.content.Context
import android.os.Parcel
import app.autosignin.adapter.ListItem
import app.card.actions.AnnouncementType
import app.graphql.UserDocumentList
import app.graphql.fragment.InviteFragment
import app.profile.TypedParcelCreator
import app.resources.getHtmlString
import com.mireno.app.R
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import java.util.Date

/**
 * Hands VisitCard the CHECKED_IN kind, the invite id as card id, the check-in date and the
 * location name, with the last two base slots left null.
 */
data class CheckedInCard(
    val inviteId: String,
    val entryId: String?,
    val checkedInDate: Date,
    val checkedInVia: String?,
    val locationName: String,
    val reservationList: List<Reservation>,
    val activeReservation: Reservation?,
    val delegatedBooker: Employee?,
    val documentStatusList: List<TitledItem>,
    val isDesksReservationActive: Boolean,
    val isDesksReservationEditingActive: Boolean,
    val isDesksReservationBookingActive: Boolean,
) : VisitCard(
    AnnouncementType.CHECKED_IN,
    inviteId,
    checkedInDate,
    locationName,
    null,
    null,
) {

    /**
     * The check-in date falls back to the current time when the invite has no entry or no
     * signedInAt. The active reservation is the first reservation whose inviteId equals the invite
     * id, or null if none matches.
     */
    constructor(
        inviteFragment: InviteFragment,
        reservations: List<Reservation>,
        locationName: String,
        delegatedBooker: Employee?,
        isDesksReservationActive: Boolean,
        isDesksReservationBookingActive: Boolean,
        isDesksReservationEditingActive: Boolean
    ) : this(
        inviteId = inviteFragment.id,
        entryId = inviteFragment.entryId,
        checkedInDate = inviteFragment.entry?.signedInAt ?: Date(),
        checkedInVia = inviteFragment.entry?.signedInVia,
        locationName = locationName,
        reservationList = reservations,
        activeReservation = reservations.find { it.inviteId == inviteFragment.id },
        delegatedBooker = delegatedBooker,
        documentStatusList = inviteFragment.userDocumentList.filterIsInstance<UserDocumentList>().map {
            // filterIsInstance keeps only non-null UserDocumentList elements, so null entries in
            // the source list are dropped before each is turned into a title and approval-status
            // pair.
            TitledItem(it.title, it.documentApprovalStatusForLocation)
        },
        isDesksReservationActive = isDesksReservationActive,
        isDesksReservationEditingActive = isDesksReservationEditingActive,
        isDesksReservationBookingActive = isDesksReservationBookingActive
    )

    /**
     * Two cards count as the same item when both id and check-in date match. matchesItem is true
     * only for another CheckedInCard that differs from this one under data-class equality over all
     * primary-constructor properties.
     */
    override fun isSameItem(other: ListItem) = other is CheckedInCard && other.cardId == cardId && other.cardDate == cardDate
    override fun matchesItem(other: ListItem) = other is CheckedInCard && other != this

    override fun getSummary(context: Context): CharSequence {
        val desk = activeReservation?.desk
        // The desk text needs both a desk on the active reservation and the desk feature flag; a
        // reservation with a desk but isDesksReservationActive false still gets the generic text.
        return if (desk != null && isDesksReservationActive)
            context.getHtmlString(R.string.announcements_checked_in_to_desk, desk.deskName, desk.floorName)
        else
            context.getHtmlString(R.string.announcements_checked_in)
    }

    override fun describeContents() = 0

    /**
     * Lists are written as a size followed by their elements, and booleans as 1 or 0, so CREATOR
     * can rebuild them in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(inviteId)
        out.writeString(entryId)
        out.writeSerializable(checkedInDate)
        out.writeString(checkedInVia)
        out.writeString(locationName)
        out.writeInt(reservationList.size)
        reservationList.forEach { out.writeParcelable(it, flags) }
        out.writeParcelable(activeReservation, flags)
        out.writeParcelable(delegatedBooker, flags)
        out.writeInt(documentStatusList.size)
        documentStatusList.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (isDesksReservationActive) 1 else 0)
        out.writeInt(if (isDesksReservationEditingActive) 1 else 0)
        out.writeInt(if (isDesksReservationBookingActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = TypedParcelCreator {
            // Reads each value in exactly the order writeToParcel wrote it; any reordering on one
            // side shifts every later field.
            CheckedInCard(
                inviteId = readStringOrNull().toString(),
                entryId = readStringOrNull(),
                checkedInDate = readSerializable() as Date,
                checkedInVia = readStringOrNull(),
                locationName = readStringOrNull().toString(),
                reservationList = List(readInt()) {
                    // The !! relies on writeToParcel having written one non-null parcelable per
                    // list element.
                    readParcelable<Reservation>(Reservation::class.java.classLoader)!!
                },
                activeReservation = readParcelable(Reservation::class.java.classLoader),
                delegatedBooker = readParcelable(Employee::class.java.classLoader),
                documentStatusList = List(readInt()) { TitledItem.CREATOR.createFromParcel(this) },
                isDesksReservationActive = readInt() == 1,
                isDesksReservationEditingActive = readInt() == 1,
                isDesksReservationBookingActive = readInt() == 1
            )
        }
    }

}
