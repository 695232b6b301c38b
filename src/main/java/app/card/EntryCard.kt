/*
 * Models a visitor sign-in entry as a parcelable list card. It passes its type, id, sign-in time,
 * location and images up to VisitCard, and keeps the visitor's contact data and ordered form
 * fields alongside them. List comparisons go through isSameItem and matchesItem, and getSummary
 * builds the visible text from the name and sign-in time.
 */
package app.card

import com.mireno.app.R
import android.content.Context
import app.autosignin.adapter.ListItem
import app.card.actions.AnnouncementType
import app.core4.DateHelpers
import app.resources.GeneralUtils
import com.mireno.data.legacy.models.Visitor
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.LinkedHashMap

/**
 * Card for a visitor's sign-in entry.
 */
@Parcelize
data class EntryCard(
    val cardType: AnnouncementType,
    val entryId: String,
    val signedInAt: Date,
    override val locationLabel: String?,
    override val imageUrl: String?,
    val backgroundImageUrl: String?,
    val visitor: Visitor?,
    val visitorName: String?,
    val visitorEmail: String?,
    val visitorPhoneNumber: String?,
    val formFields: LinkedHashMap<String, String>
) : VisitCard(
    cardType,
    entryId,
    signedInAt,
    locationLabel,
    imageUrl,
    backgroundImageUrl
) {
    /**
     * Same card when both the id and the date match.
     */
    override fun isSameItem(item: ListItem): Boolean {
        // Only the id and date are compared, so a card whose visitor or form data changed still
        // counts as the same item.
        return item is EntryCard && item.cardId == cardId && item.cardDate == cardDate
    }

    /**
     * Data-class equality covers every constructor property, so this is true for any other
     * EntryCard that differs in at least one field and false for an identical copy.
     */
    override fun matchesItem(item: ListItem): Boolean {
        // check the same type
        return item is EntryCard && item != this
    }

    override fun getSummary(context: Context): CharSequence {
        // The visitor name is passed even when null, alongside the sign-in time formatted by
        // DateHelpers.formatRelativeTime.
        return GeneralUtils.getHtmlString(
            context,
            R.string.visitor_status_description,
            visitorName,
            DateHelpers.formatRelativeTime(context, signedInAt)
        )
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
