package app.card

import androidx.annotation.DrawableRes
import com.mireno.app.R

/**
 * Where the check of one AutoCheckInType stands, with the icon shown for it ([iconRes] 0 while
 * LOADING, when a spinner shows instead).
 */
enum class AutoCheckInStatus(@DrawableRes val iconRes: Int) {
    PASS(R.drawable.check_circle_green),
    FAIL(R.drawable.ic_error),
    LOADING(0),
}
