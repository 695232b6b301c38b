package app.card

import android.content.Context
import android.os.Parcelable
import app.card.actions.AnnouncementType
import app.autosignin.adapter.ItemViewType
import app.autosignin.adapter.ListItem
import java.util.Date

/**
 * Base for announcement cards. Each subclass's constructor fixes kind, cardId and cardDate.
 */
abstract class VisitCard(
  val kind: AnnouncementType,

  // Identifier of the object the card pertains to; compared when diffing list items.
  val cardId: String,

  // Primary date of the card; compared when diffing list items.
  val cardDate: Date,

  open val locationLabel: String?,

  open val imageUrl: String?,

  val extraLabel: String?
) : ListItem(), Parcelable {
  /**
   * Final, so every card reports INVALID_VIEW and no subclass can change the view type.
   */
  final override fun getLevel(): ItemViewType = ItemViewType.INVALID_VIEW

  open fun getDate(): String? = extraLabel

  open fun getCount(): String? = imageUrl

  open fun getRank(): String? = locationLabel

  // Text summarizing the card, built from string resources.
  abstract fun getSummary(context: Context): CharSequence

  override fun describeContents(): Int = 0

  /**
   * The default recognizes only WorkplaceVisitRequestCard. The other card classes override it with
   * their own type check.
   */
  override fun isSameItem(item: ListItem): Boolean {
    return item is WorkplaceVisitRequestCard &&
        item.cardId == cardId && item.cardDate == cardDate
  }

  override fun matchesItem(item: ListItem): Boolean {
    return item is WorkplaceVisitRequestCard && item != this
  }
}
