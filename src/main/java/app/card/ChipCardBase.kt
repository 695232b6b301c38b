package app.card

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * A status card with a coloured chip (label, background and text colour) above its primary
 * text, such as the registration status cards.
 */
abstract class ChipCardBase : Parcelable {
    @get:StringRes
    abstract val chipText: Int

    @get:ColorRes
    abstract val chipBackgroundColor: Int

    @get:ColorRes
    abstract val chipTextColor: Int

    @get:StringRes
    abstract val primaryText: Int
}
