/*
 * Builds a parcelable list card for a visitor invite, either from its full set of fields or from a
 * GraphQL invite fragment plus an optional feature configuration. The type passed up to VisitCard
 * is always INVITE, and the expected arrival time takes the date position. List comparisons go
 * through isSameItem and matchesItem. getSummary picks between two message formats depending on
 * whether a visitor name is known.
 */
package app.card

import com.mireno.app.R
import android.content.Context
import app.account.FeatureConfiguration
import app.autosignin.adapter.ListItem
import app.card.actions.AnnouncementType
import app.core4.DateHelpers
import app.graphql.fragment.InviteFragment
import com.mireno.data.legacy.models.Visitor
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Card for a visitor's invite.
 */
@Parcelize
data class InviteCard(
    val inviteId: String,
    val entryId: String?,
    val expectedArrivalTime: Date,
    val touchlessSignInAvailableTime: Date?,
    val guestUpdatedAt: Date?,
    val signedOutAt: Date?,
    val arrived: Boolean,
    val isCallAssistanceEnabled: Boolean,
    val isNearVisitScreeningEnabled: Boolean,
    val isPresigned: Boolean,
    val isPresenceRequired: Boolean,
    override val locationLabel: String?,
    override val imageUrl: String?,
    val backgroundImageUrl: String?,
    val companyName: String?,
    val companyLogo: String?,
    val visitorName: String?,
    val visitorEmail: String?,
    val visitorPhoneNumber: String?,
    val visitor: Visitor,
    // The visitor's pre-registration link and sign-in time, which the card list shows.
    val preregistrationUrl: String? = null,
    val arrivedAt: Date? = null,
) : VisitCard(
    AnnouncementType.INVITE,
    inviteId,
    expectedArrivalTime,
    locationLabel,
    imageUrl,
    backgroundImageUrl
) {

    /**
     * Call assistance is enabled only when every link down to the enabled flag is present and that
     * flag is true. Near-visit screening takes the configuration's value whenever it is non-null,
     * even when false; the location's flag is read only when the configuration or its value is
     * null, and false is the last fallback. A null or blank location company name falls back to
     * the location name, so a blank company at location "Main Lobby" yields "Main Lobby". Phone
     * number and background image are always null on this path.
     */
    constructor(invite: InviteFragment, featureConfiguration: FeatureConfiguration?) : this(
        inviteId = invite.id,
        entryId = invite.entryId,
        expectedArrivalTime = invite.expectedArrivalTime,
        touchlessSignInAvailableTime = invite.touchlessSignInAvailableTime,
        guestUpdatedAt = invite.guestUpdatedAt,
        signedOutAt = invite.entrySignedOutAt,
        arrived = invite.arrived,
        isCallAssistanceEnabled = featureConfiguration?.virtualFrontDesk?.visitorCallInitiationFromMobileCreate?.enabled
            ?: false,
        isNearVisitScreeningEnabled = featureConfiguration?.nearVisitRegistration ?: invite.inviteLocation?.nearVisitScreeningEnabled ?: false,
        isPresigned = invite.isPresigned,
        isPresenceRequired = invite.touchlessSignInPresenceRequired,
        locationLabel = invite.inviteLocation?.name,
        imageUrl = invite.visitor.avatarUrl,
        backgroundImageUrl = null,
        companyName = if (invite.inviteLocation?.companyName.isNullOrBlank()) invite.inviteLocation?.name else invite.inviteLocation?.companyName,
        companyLogo = invite.inviteLocation?.logoUrl,
        visitorName = invite.visitor.fullName,
        visitorEmail = invite.visitor.email,
        visitorPhoneNumber = null,
        visitor = Visitor(invite),
        preregistrationUrl = invite.preregistrationLink,
        arrivedAt = invite.entry?.signedInAt,
    )

    /**
     * Same card when both the id and the date match.
     */
    override fun isSameItem(item: ListItem): Boolean {
        return item is InviteCard && item.cardId == cardId && item.cardDate == cardDate
    }

    /**
     * Data-class equality covers all constructor properties, so any other InviteCard that differs
     * in some field matches.
     */
    override fun matchesItem(item: ListItem): Boolean {
        // check the same type
        return item is InviteCard && item != this
    }

    override fun getSummary(context: Context): CharSequence {
        val signInStartDate = DateHelpers.formatRelativeTime(context, expectedArrivalTime)
        // Only a null visitor name selects the format without a name; both formats use the
        // formatted arrival time.
        val description: String?
        description = if (visitorName != null) {
            context.getString(R.string.visitor_invites_description_2, visitorName, signInStartDate)
        } else {
            context.getString(
                R.string.visitor_invites_description,
                signInStartDate
            )
        }
        return description
    }

    override fun getDate(): String? {
        return backgroundImageUrl
    }

    override fun getCount(): String? {
        return imageUrl
    }

    override fun getRank(): String? {
        return locationLabel
    }
}
