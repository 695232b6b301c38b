/*
 * Builds the list card for a user's uploaded document and turns its status string into a summary
 * sentence with the document title. Approved documents also get a formatted expiry date. The
 * template id is the VisitCard id, while the card date is the moment the instance is created,
 * including when CREATOR rebuilds it from a Parcel.
 */
package app.card

import com.mireno.app.R
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.card.actions.AnnouncementType
import app.autosignin.adapter.ListItem
import app.core.ThreadLocalDateFormat
import app.resources.GeneralUtils
import java.util.Date

data class UserDocumentCard(
  val status: String,
  val title: String,
  val documentId: String?,
  val userTemplateId: String,
  val expiryDate: Date?
) : VisitCard(AnnouncementType.USER_DOCUMENT, userTemplateId, Date(), null, null, null), Parcelable {
  override fun getSummary(context: Context): CharSequence {
    // Statuses are matched exactly and case-sensitively, so any other value, including a
    // differently cased one, gets the uploaded text.
    return when (status) {
      "review" -> GeneralUtils.getHtmlString(context, R.string.app_status_under_review_document, title)
      "approved" -> {
        // An approved document with no expiry gets the no-expiry text instead of a date.
        if (expiryDate == null) {
          GeneralUtils.getHtmlString(context, R.string.app_status_expires_none_document, title)
        } else {
          val formattedDate = ThreadLocalDateFormat("MM/dd").get().format(expiryDate)
          GeneralUtils.getHtmlString(context, R.string.app_status_approved_document, title, formattedDate)
        }
      }
      "denied" -> GeneralUtils.getHtmlString(context, R.string.app_status_denied_document, title)
      else -> GeneralUtils.getHtmlString(context, R.string.app_status_uploaded_document, title)
    }
  }

  override fun isSameItem(item: ListItem): Boolean {
    // documentId is compared too, so two cards for the same template differ when their documents
    // differ; two null ids count as equal.
    return item is UserDocumentCard &&
        item.cardId == cardId && item.cardDate == cardDate &&
        item.documentId == documentId
  }

  override fun matchesItem(item: ListItem): Boolean {
    return item is UserDocumentCard && item != this
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(status)
    parcel.writeString(title)
    parcel.writeString(documentId)
    parcel.writeString(userTemplateId)
    parcel.writeSerializable(expiryDate)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UserDocumentCard> = object : Parcelable.Creator<UserDocumentCard> {
      override fun createFromParcel(b: Parcel): UserDocumentCard = UserDocumentCard(
        status = b.readString()!!,
        title = b.readString()!!,
        documentId = b.readString(),
        userTemplateId = b.readString()!!,
        expiryDate = b.readSerializable() as Date?,
      )

      override fun newArray(size: Int): Array<UserDocumentCard?> = arrayOfNulls(size)
    }
  }
}
