/*
 * Rebuilds parcelled objects for many classes from one creator type, picking the class by the kind
 * number that each class passes when it builds its CREATOR. createFromParcel reads fields in the
 * order the matching writer produced them. Kotlin evaluates arguments left to right, so each read
 * fills the next constructor parameter. The same encodings recur: an int for a boolean, a presence
 * int before a nullable value, a count before a list or map, and enums stored by name. newArray
 * uses the same kind to pick a typed array.
 */
package app.profile

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.card.Announcement
import app.card.AnnouncementCard
import app.card.AnnouncementRecipient
import app.card.AnnouncementTemplate
import app.card.AnnouncementTemplateCategory
import app.card.AudienceType
import app.card.AutoCheckInFailure
import app.card.AutoCheckInStatus
import app.card.AutoCheckInType
import app.card.AvailableRoom
import app.card.ChannelType
import app.card.CheckInReminderCard
import app.card.CheckedInCard
import app.card.DeliveryCard
import app.card.Employee as Employee2
import app.card.EmployeeGroup
import app.card.EntryCard
import app.card.InviteCard
import app.card.LoadingCard
import app.card.Proximity
import app.card.RecipientType
import app.card.ScreeningApprovalCard
import app.card.ScreeningCheckInCard
import app.card.StateError
import app.card.TitledItem
import app.card.UserDocumentCard
import app.card.VirtualReceptionist
import app.card.VisitorCard
import app.card.WorkplaceVisitRequestCard
import app.maintenance.MaintenanceMode
import app.maintenance.MaintenanceState
import app.maintenance.MaintenanceType
import app.schema.ActionType
import app.schema.AnnouncementType
import app.schema.CalendarDisabledReason
import app.schema.ChannelNameEnum
import com.mireno.app.ui.models.AutoCheckInEnablement
import com.mireno.app.ui.models.CalendarDate
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.models.EmergencyNotificationTakeOver
import com.mireno.app.ui.models.RecipientChannel
import com.mireno.data.legacy.models.Visitor
import java.util.Date

/**
 * kind is fixed at construction and chooses the branch in both methods; 0 to 28 each map to one
 * class, and any other value falls to WorkplaceVisitRequestCard.
 */
class TypedParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Singleton states write one marker int; reading it keeps the parcel position in step, and
        // returning the object itself keeps a single instance.
        0 -> parcel.run { readInt(); IdleState }
        1 -> parcel.run { readInt(); ReadyState }
        2 -> parcel.run { readInt(); PendingState }
        3 -> parcel.run { readInt(); ClosedState }
        4 -> parcel.run { readInt(); CancelledState }
        // The read order matches BraroLix.writeToParcel: a parcelable, then two ints.
        5 -> parcel.run {
            // A null invite throws on the non-null assertion. BraroLix's class loader
            // resolves the Visitor class.
            BraroLix(
                readParcelable<Visitor>(BraroLix::class.java.classLoader)!!, readInt() != 0, readInt() != 0)
        }
        // The url must be present; a null string fails the non-null assertion.
        6 -> parcel.run { WebLink(readString()!!) }
        7 -> parcel.run {
            // The fields come back as an enum name, two parcelables read with ProfileState's class
            // loader, a flag, and a StateError behind a presence int, where 0 means null.
            ProfileState(
                ProfileType.valueOf(readString()!!), readParcelable(ProfileState::class.java.classLoader), readParcelable(ProfileState::class.java.classLoader), readInt() != 0, if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this))
        }
        // Both enums are stored by name, so an unknown constant name makes valueOf throw; the
        // StateError follows only when its presence int is nonzero.
        8 -> parcel.run { MaintenanceState(MaintenanceType.valueOf(readString()!!), MaintenanceMode.valueOf(readString()!!), if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this)) }
        9 -> parcel.run {
            // Each list is a count and then that many items: a count of 2 followed by two channel
            // names gives a two-element list. The map is a presence int, a count, then name and
            // int pairs. A nullable Boolean takes two ints, presence and then value. The Date cast
            // is to a non-null type, so a null there throws.
            Announcement(
                readString(), readString(), AnnouncementType.valueOf(readString()!!), readString(), ArrayList<ChannelNameEnum>().also { list -> repeat(readInt()) { list += ChannelNameEnum.valueOf(readString()!!) } }, ArrayList<ActionType>().also { list -> repeat(readInt()) { list += ActionType.valueOf(readString()!!) } }, readParcelable(Announcement::class.java.classLoader), readSerializable() as Date, readString(), readString(), readInt() != 0, if (readInt() == 0) null else readInt().let { count -> LinkedHashMap<ActionType, Int>(count).apply {
                    // LinkedHashMap keeps the written order, and a repeated action name replaces
                    // the earlier value.
                    repeat(count) { put(ActionType.valueOf(readString()!!), readInt()) }
                } }, readInt(), readInt(), readInt(), readInt(), if (readInt() == 0) null else readInt(), ArrayList<RecipientChannel>().also { list -> repeat(readInt()) { list += RecipientChannel.CREATOR.createFromParcel(this) } }, if (readInt() == 0) null else readInt() != 0, ArrayList<EmergencyNotificationTakeOver>().also { list -> repeat(readInt()) { list += EmergencyNotificationTakeOver.CREATOR.createFromParcel(this) } }
            )
        }
        // The enum comes first, then three strings that may each be null.
        10 -> parcel.run { AnnouncementRecipient(RecipientType.valueOf(readString()!!), readString(), readString(), readString()) }
        11 -> parcel.run {
            // Three enum lists are read by name, then two lists of nested objects, each read
            // through that class's own CREATOR in the layout it expects.
            AnnouncementTemplate(
                readString(), readString(), ArrayList<AudienceType>().also { list -> repeat(readInt()) { list += AudienceType.valueOf(readString()!!) } }, ArrayList<AudienceType>().also { list -> repeat(readInt()) { list += AudienceType.valueOf(readString()!!) } }, ArrayList<ChannelType>().also { list -> repeat(readInt()) { list += ChannelType.valueOf(readString()!!) } }, ArrayList<EmployeeGroup>().also { list -> repeat(readInt()) { list.add(EmployeeGroup.CREATOR.createFromParcel(this)) } }, ArrayList<AnnouncementRecipient>().also { list -> repeat(readInt()) { list.add(AnnouncementRecipient.CREATOR.createFromParcel(this)) } }, readString(), readString(), readString(), readString(), readInt() != 0, readInt() != 0
            )
        }
        // The nested templates are read one per count through AnnouncementTemplate.CREATOR.
        12 -> parcel.run { AnnouncementTemplateCategory(readString(), readString(), ArrayList<AnnouncementTemplate>().also { list -> repeat(readInt()) { list.add(AnnouncementTemplate.CREATOR.createFromParcel(this)) } }) }
        // All three enum names are required; a null string fails the assertion before valueOf.
        13 -> parcel.run { AutoCheckInEnablement(AutoCheckInType.valueOf(readString()!!), AutoCheckInStatus.valueOf(readString()!!), AutoCheckInFailure.valueOf(readString()!!), readInt() != 0) }
        14 -> parcel.run {
            // For the nullable int, presence 1 followed by 3 yields 3, while presence 0 yields
            // null and reads nothing more for that field.
            AvailableRoom(
                readString(), readString(), readString(), if (readInt() == 0) null else readInt(), readString(), readString(), if (readInt() == 0) null else Proximity.CREATOR.createFromParcel(this))
        }
        // The Date is required, and the reason list is empty when its count is 0.
        15 -> parcel.run { CalendarDate(readSerializable() as Date, readInt() != 0, readInt() != 0, readInt() != 0, ArrayList<CalendarDisabledReason>().also { list -> repeat(readInt()) { list += CalendarDisabledReason.valueOf(readString()!!) } }) }
        16 -> parcel.run { Employee2(readString(), readString(), readString(), readString(), readString()) }
        17 -> parcel.run { VirtualReceptionist(readString(), readString(), readString(), readString(), readString()) }
        // A presence int of 0 gives a card with no invite; otherwise the InviteCard creator,
        // fetched through the parcelize helper, reads the rest.
        18 -> parcel.run { VisitorCard(if (readInt() == 0) null else parcelableCreator<InviteCard>().createFromParcel(this)) }
        // No presence int comes before the Announcement, so one must always be written.
        19 -> AnnouncementCard(Announcement.CREATOR.createFromParcel(parcel))
        // Unlike the required Date in other kinds, this Date may be null.
        20 -> parcel.run { CheckInReminderCard(readParcelable(CheckInReminderCard::class.java.classLoader), readSerializable() as Date?, readInt() != 0, readParcelable(CheckInReminderCard::class.java.classLoader)) }
        // These card kinds defer fully to each class's own CREATOR, so their layout lives there.
        21 -> CheckedInCard.CREATOR.createFromParcel(parcel)
        22 -> DeliveryCard.CREATOR.createFromParcel(parcel)
        23 -> parcel.run {
            // The leading enum is the one in app.card.actions, not app.schema. The trailing map is
            // a count followed by key and value strings, and neither key nor value may be null.
            EntryCard(
                app.card.actions.AnnouncementType.valueOf(readString()!!), readString(), readSerializable() as Date, readString(), readString(), readString(), readParcelable<Visitor>(EntryCard::class.java.classLoader), readString(), readString(), readString(), LinkedHashMap<String, String>().run { repeat(readInt()) { put(readString()!!, readString()!!) }; this }
            )
        }
        24 -> parcel.run {
            // The read order is two strings, a required Date, three optional Dates, five flags,
            // eight strings and a parcelable.
            InviteCard(
                readString(), readString(), readSerializable() as Date, readSerializable() as Date?, readSerializable() as Date?, readSerializable() as Date?, readInt() != 0, readInt() != 0, readInt() != 0, readInt() != 0, readInt() != 0, readString(), readString(), readString(), readString(), readString(), readString(), readString(), readString(), readParcelable(InviteCard::class.java.classLoader)
            )
        }
        // Discards the marker int and returns the shared LoadingCard.LOADING_CARD instance rather
        // than a new card.
        25 -> parcel.run { readInt(); LoadingCard.LOADING_CARD }
        26 -> ScreeningApprovalCard.CREATOR.createFromParcel(parcel)
        27 -> ScreeningCheckInCard.CREATOR.createFromParcel(parcel)
        28 -> UserDocumentCard.CREATOR.createFromParcel(parcel)
        else -> WorkplaceVisitRequestCard.CREATOR.createFromParcel(parcel)
    }

    // Element types differ per kind; JVM arrays are covariant, so the cast holds at runtime.
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = (when (kind) {
        // Each kind gets a null-filled array of its own class, matching the branch that
        // createFromParcel uses.
        0 -> arrayOfNulls<IdleState>(size)
        1 -> arrayOfNulls<ReadyState>(size)
        2 -> arrayOfNulls<PendingState>(size)
        3 -> arrayOfNulls<ClosedState>(size)
        4 -> arrayOfNulls<CancelledState>(size)
        5 -> arrayOfNulls<BraroLix>(size)
        6 -> arrayOfNulls<WebLink>(size)
        7 -> arrayOfNulls<ProfileState>(size)
        8 -> arrayOfNulls<MaintenanceState>(size)
        9 -> arrayOfNulls<Announcement>(size)
        10 -> arrayOfNulls<AnnouncementRecipient>(size)
        11 -> arrayOfNulls<AnnouncementTemplate>(size)
        12 -> arrayOfNulls<AnnouncementTemplateCategory>(size)
        13 -> arrayOfNulls<AutoCheckInEnablement>(size)
        14 -> arrayOfNulls<AvailableRoom>(size)
        15 -> arrayOfNulls<CalendarDate>(size)
        16 -> arrayOfNulls<Employee2>(size)
        17 -> arrayOfNulls<VirtualReceptionist>(size)
        18 -> arrayOfNulls<VisitorCard>(size)
        19 -> arrayOfNulls<AnnouncementCard>(size)
        20 -> arrayOfNulls<CheckInReminderCard>(size)
        21 -> arrayOfNulls<CheckedInCard>(size)
        22 -> arrayOfNulls<DeliveryCard>(size)
        23 -> arrayOfNulls<EntryCard>(size)
        24 -> arrayOfNulls<InviteCard>(size)
        25 -> arrayOfNulls<LoadingCard>(size)
        26 -> arrayOfNulls<ScreeningApprovalCard>(size)
        27 -> arrayOfNulls<ScreeningCheckInCard>(size)
        // The fallback matches createFromParcel's, so an out-of-range kind yields
        // WorkplaceVisitRequestCard arrays.
        28 -> arrayOfNulls<UserDocumentCard>(size)
        else -> arrayOfNulls<WorkplaceVisitRequestCard>(size)
    }) as Array<Any?>
}
