package app.card

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * Base for card view models. Every property defaults to null, false or empty, so a subclass
 * overrides only what its card shows and writes its own parcel format.
 */
abstract class CardModel(
    @StringRes
    open val primaryText: Int? = null,
    @StringRes
    open val positiveButtonText: Int? = null,
    val documentViewType: DatedRecord? = null,
) : Parcelable {

    @ColorRes
    open val accentColor: Int? = null

    open val secondaryText: Int? = null

    open val locationName: String? = null

    open val delegatedBookerName: String? = null

    open val badgeCount: Int? = null

    open var reservationList: List<Parcelable> = emptyList()

    open val isShowReservations = false

    open val isSelectable = false

    @StringRes
    open val negativeButtonText: Int? = null
    open val isShowPositiveButton = false

    open val isShowNegativeButton = false

    open val isCompact = false
}
