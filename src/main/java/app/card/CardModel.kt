/*
 * Defines the shared base for card models: optional text resource ids, colour, icon, location and
 * booker names, a reservation list and flags for buttons, menu, reservations and a partial-day
 * toggle. Each value defaults to null, false or empty, so a subclass overrides only what it shows.
 * Every subclass must still supply the Parcelable methods.
 */
package app.card

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * documentViewType is the only constructor value that subclasses cannot override; they pass it up,
 * as UserDocument2 does.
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

    /**
     * This is the only mutable member, so a card's reservations can be replaced after it is built.
     */
    open var reservationList: List<Parcelable> = emptyList()

    open val isShowReservations get() = showReservations

    open val isSelectable = false

    @StringRes
    open val negativeButtonText: Int? = null
    open val isShowPositiveButton get() = showPositiveButton

    open val isShowNegativeButton get() = showNegativeButton

    open val isCompact = false

    /**
     * The flags under the names most cards override them by; the isShow* flags above read them,
     * so a card may override either name.
     */
    open val showPositiveButton: Boolean get() = false

    open val showNegativeButton: Boolean get() = false

    open val showReservations: Boolean get() = false

    open val showMenuButton: Boolean get() = false

    open val showPartialDayBookingToggle: Boolean get() = false

    @StringRes
    open val tertiaryText: Int? = null

    @DrawableRes
    open val iconDrawable: Int? = null
}
