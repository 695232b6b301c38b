package app.profile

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
 * One creator serves every type here and the card models. Kind picks the type, so each CREATOR
 * must pass its own index. Any kind outside 0 to 28 falls to the WorkplaceVisitRequestCard branch.
 */
class TypedParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch reads fields in exactly the order the matching writeToParcel writes them, and
     * one skipped or reordered read shifts every later field. Booleans travel as ints, where any
     * nonzero value is true. Nullable values carry a leading int flag, and 0 means null. Enums
     * travel as names, so a null string fails the assertion and an unknown name makes valueOf
     * throw.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // The singletons write one int marker. It is read and dropped to keep the parcel position
        // aligned, and the shared object is returned.
        0 -> parcel.run { readInt(); IdleState }
        1 -> parcel.run { readInt(); ReadyState }
        2 -> parcel.run { readInt(); PendingState }
        3 -> parcel.run { readInt(); ClosedState }
        4 -> parcel.run { readInt(); CancelledState }
        5 -> parcel.run {
            // A null invite throws on the non-null assertion. BraroLix's class loader
            // resolves the Visitor class.
            BraroLix(
                invite = readParcelable<Visitor>(BraroLix::class.java.classLoader)!!, isTouchlessSignInAvailable = readInt() != 0, isPresenceRequired = readInt() != 0)
        }
        6 -> parcel.run { WebLink(url = readString()!!) }
        7 -> parcel.run {
            // error is read through StateError.CREATOR only when the flag before it is nonzero.
            ProfileState(
                profileType = ProfileType.valueOf(readString()!!), qrUri = readParcelable(ProfileState::class.java.classLoader), state = readParcelable(ProfileState::class.java.classLoader), require2FASetup = readInt() != 0, error = if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this))
        }
        8 -> parcel.run { MaintenanceState(type = MaintenanceType.valueOf(readString()!!), mode = MaintenanceMode.valueOf(readString()!!), error = if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this)) }
        9 -> parcel.run {
            // Lists arrive as a count followed by that many elements, so a count of 0 gives an
            // empty list. targetDetail reads two ints before its entries: the presence flag, then
            // the count. For example, flag 1 and count 2 read two name/int pairs. includeVirtualId
            // has three states: flag 0 gives null, and otherwise the next int gives false or true.
            Announcement(
                id = readString(), title = readString(), announcementType = AnnouncementType.valueOf(readString()!!), content = readString(), channels = ArrayList<ChannelNameEnum>().also { list -> repeat(readInt()) { list += ChannelNameEnum.valueOf(readString()!!) } }, actionButtonTypes = ArrayList<ActionType>().also { list -> repeat(readInt()) { list += ActionType.valueOf(readString()!!) } }, receivedBy = readParcelable(Announcement::class.java.classLoader), sentAt = readSerializable() as Date?, sentAtTz = readString(), info = readString(), archived = readInt() != 0, targetDetail = if (readInt() == 0) null else readInt().let { count -> LinkedHashMap<ActionType, Int>(count).apply {
                    // put replaces on a repeated action name, so a duplicate keeps one entry
                    // holding the later count.
                    repeat(count) { put(ActionType.valueOf(readString()!!), readInt()) }
                } }, sent = readInt(), delivered = readInt(), seen = readInt(), actionedCount = readInt(), rank = if (readInt() == 0) null else readInt(), sentTo = ArrayList<RecipientChannel>().also { list -> repeat(readInt()) { list += RecipientChannel.CREATOR.createFromParcel(this) } }, includeVirtualId = if (readInt() == 0) null else readInt() != 0, communityIds = ArrayList<EmergencyNotificationTakeOver>().also { list -> repeat(readInt()) { list += EmergencyNotificationTakeOver.CREATOR.createFromParcel(this) } }
            )
        }
        10 -> parcel.run { AnnouncementRecipient(type = RecipientType.valueOf(readString()!!), id = readString(), name = readString(), imageUrl = readString()) }
        11 -> parcel.run {
            // groups and employees are count-prefixed and read inline through their own CREATORs,
            // with no per-element flag.
            AnnouncementTemplate(
                id = readString(), title = readString(), availableAudienceTypes = ArrayList<AudienceType>().also { list -> repeat(readInt()) { list += AudienceType.valueOf(readString()!!) } }, employeeAvailableAudienceTypes = ArrayList<AudienceType>().also { list -> repeat(readInt()) { list += AudienceType.valueOf(readString()!!) } }, channels = ArrayList<ChannelType>().also { list -> repeat(readInt()) { list += ChannelType.valueOf(readString()!!) } }, groups = ArrayList<EmployeeGroup>().also { list -> repeat(readInt()) { list.add(EmployeeGroup.CREATOR.createFromParcel(this)) } }, employees = ArrayList<AnnouncementRecipient>().also { list -> repeat(readInt()) { list.add(AnnouncementRecipient.CREATOR.createFromParcel(this)) } }, summary = readString(), detail = readString(), icon = readString(), theme = readString(), isAutomated = readInt() != 0, requiresAction = readInt() != 0
            )
        }
        // Each nested template consumes its full field list through AnnouncementTemplate.CREATOR
        // before the next one starts.
        12 -> parcel.run { AnnouncementTemplateCategory(id = readString(), title = readString(), templates = ArrayList<AnnouncementTemplate>().also { list -> repeat(readInt()) { list.add(AnnouncementTemplate.CREATOR.createFromParcel(this)) } }) }
        13 -> parcel.run { AutoCheckInEnablement(type = AutoCheckInType.valueOf(readString()!!), status = AutoCheckInStatus.valueOf(readString()!!), errorStatus = AutoCheckInFailure.valueOf(readString()!!), isEligible = readInt() != 0) }
        14 -> parcel.run {
            // capacity and proximity each sit behind a presence flag. A flag of 0 skips the value
            // read entirely.
            AvailableRoom(
                id = readString(), name = readString(), provider = readString(), capacity = if (readInt() == 0) null else readInt(), availabilityStart = readString(), availabilityEnd = readString(), proximity = if (readInt() == 0) null else Proximity.CREATOR.createFromParcel(this))
        }
        15 -> parcel.run { CalendarDate(calDate = readSerializable() as Date?, eligibleForSameDayVisitor = readInt() != 0, eligibleForDeliveries = readInt() != 0, eligibleForBooking = readInt() != 0, disabledReason = ArrayList<CalendarDisabledReason>().also { list -> repeat(readInt()) { list += CalendarDisabledReason.valueOf(readString()!!) } }) }
        16 -> parcel.run { Employee2(readString(), readString(), readString(), readString(), readString()) }
        17 -> parcel.run { VirtualReceptionist(url = readString(), iconName = readString(), message = readString(), nudge = readString(), title = readString()) }
        18 -> parcel.run { VisitorCard(invite = if (readInt() == 0) null else InviteCard.CREATOR.createFromParcel(this)) }
        // There is no presence flag here, so the whole Announcement layout follows directly in the
        // parcel.
        19 -> AnnouncementCard(announcement = Announcement.CREATOR.createFromParcel(parcel))
        20 -> parcel.run { CheckInReminderCard(reservation = readParcelable(CheckInReminderCard::class.java.classLoader), checkInDate = readSerializable() as Date?, eligibleForCheckIn = readInt() != 0, receptionist = readParcelable(CheckInReminderCard::class.java.classLoader)) }
        21 -> parcel.run {
            // passes keeps null entries returned by readParcelable, so the list size always equals
            // the written count.
            CheckedInCard(
                cardId = readString(), delegatedBooker = readString(), checkInDate = readSerializable() as Date?, inviteId = readString(), visitorId = readString(), passes = ArrayList<Visitor?>().also { list -> repeat(readInt()) { list.add(readParcelable(CheckedInCard::class.java.classLoader)) } }, reservation = readParcelable(CheckedInCard::class.java.classLoader), receptionist = readParcelable(CheckedInCard::class.java.classLoader), staff = ArrayList<TitledItem>().also { list -> repeat(readInt()) { list.add(TitledItem.CREATOR.createFromParcel(this)) } }, onSite = readInt() != 0, dayOfVisit = readInt() != 0, eligibleForAutoSignOut = readInt() != 0
            )
        }
        // pickupInfo has no presence flag, so the writer must always supply a DeliveryItem.
        22 -> parcel.run { DeliveryCard(id = readString(), timeReceived = readSerializable() as Date?, concierge = readString(), company = readString(), tracking = readString(), type = readString(), serviceProvider = readString(), pickupTime = readSerializable() as Date?, pickedUp = readInt() != 0, pickupInfo = DeliveryItem.CREATOR.createFromParcel(this)) }
        23 -> parcel.run {
            // properties is a count followed by key/value string pairs. A repeated key overwrites
            // the earlier value but keeps its first position.
            EntryCard(
                cardType = app.card.actions.AnnouncementType.valueOf(readString()!!), key = readString(), date = readSerializable() as Date?, visitorId = readString(), visitorName = readString(), hostName = readString(), badgedPass = readParcelable<Visitor>(EntryCard::class.java.classLoader), cardTitle = readString(), colour = readString(), icon = readString(), properties = LinkedHashMap<String?, String?>().run { repeat(readInt()) { put(readString(), readString()) }; this }
            )
        }
        24 -> parcel.run {
            InviteCard(
                cardId = readString(), title = readString(), headerDate = readSerializable() as Date?, invitedAtDate = readSerializable() as Date?, timeFrom = readSerializable() as Date?, timeTo = readSerializable() as Date?, canCancel = readInt() != 0, canEdit = readInt() != 0, eligibleForCheckIn = readInt() != 0, eligibleForCheckOut = readInt() != 0, eligibleForTouchlessSignIn = readInt() != 0, type = readString(), statusIcon = readString(), statusDesc = readString(), locationDesc = readString(), inviter = readString(), inviterAvatar = readString(), inviterPronouns = readString(), host = readString(), pass = readParcelable(InviteCard::class.java.classLoader)
            )
        }
        // LoadingCard also drops its one-int marker and returns the shared LOADING_CARD instance.
        25 -> parcel.run { readInt(); LoadingCard.LOADING_CARD }
        26 -> parcel.run { ScreeningApprovalCard(screeningId = readString(), created = readSerializable() as Date?, isViewed = readInt() != 0, organization = readString()) }
        27 -> parcel.run {
            ScreeningCheckInCard(
                screeningId = readString(), provider = readSerializable() as Date?, checkedIn = readString(), name = readString(), status = readInt() != 0, checkInDate = readString(), isViewed = readInt() != 0, type = readString(), organisation = readString(), jobTitle = readString()
            )
        }
        28 -> parcel.run { UserDocumentCard(timeStamp = readString(), type = readString(), title = readString(), documentId = readString(), requestedDate = readSerializable() as Date?) }
        else -> parcel.run { WorkplaceVisitRequestCard(timeStamp = readString(), startTime = readSerializable() as Date?, endTime = readString(), primaryText = readString(), secondaryText = readString()) }
    }

    // Element types differ per kind; JVM arrays are covariant, so the cast holds at runtime.
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = (when (kind) {
        // The numbering mirrors createFromParcel, so a new kind needs a branch in both.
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
        28 -> arrayOfNulls<UserDocumentCard>(size)
        else -> arrayOfNulls<WorkplaceVisitRequestCard>(size)
    }) as Array<Any?>
}
