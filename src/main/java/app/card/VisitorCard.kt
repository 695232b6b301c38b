/*
 * Builds a check-in ScreenRoute from an optional InviteCard. The route's values are the invite id
 * (or visitor name), the location id, a label, the logo, the location name and the host name. Each
 * is null when the invite or its field is absent. Only the invite is parcelled, behind a presence
 * flag, because the constructor derives every route value from it.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.profile.TypedParcelCreator

data class VisitorCard(
    val inviteCard: InviteCard?,
) : ScreenRoute(
    CallAssistantMode.CHECK_IN,
    inviteCard?.inviteId ?: inviteCard?.visitorName,
    null,
    inviteCard?.visitor?.locationId,
    // label: the company name, or the location when it has none
        if (!inviteCard?.companyName?.takeUnless { it.isBlank() }.isNullOrEmpty()) {
            // Reached only when companyName is non-blank. A name of only spaces becomes null
            // through takeUnless, so it falls to the location branch.
            inviteCard?.companyName
        } else {
            // locationLabel takes precedence over the visitor's locationName. With both null, the
            // label is null.
            inviteCard?.locationLabel ?: inviteCard?.visitor?.locationName
        },
    inviteCard?.companyLogo,
    inviteCard?.locationLabel ?: inviteCard?.visitor?.locationName,
    inviteCard?.visitor?.hostName, 0
) {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 for no invite; otherwise it writes 1 and then the invite's own fields, so a
        // reader must check this int first.
        if (inviteCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            inviteCard.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Visitor(inviteCard=$inviteCard)"
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<VisitorCard> = TypedParcelCreator(18) as Parcelable.Creator<VisitorCard>
    }
}
