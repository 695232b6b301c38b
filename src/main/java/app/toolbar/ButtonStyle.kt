package app.toolbar

import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import com.google.android.material.button.MaterialButton
import com.mireno.app.R

/**
 * The look of an EnvoyButton: [colorRes] is its label (and progress spinner) colour and
 * [backgroundRes] its fill. EnvoyButton applies the user's brand colours on top of some styles.
 */
enum class ButtonStyle(@ColorRes val colorRes: Int, @ColorRes val backgroundRes: Int) {
    DEFAULT(R.color.white, R.color.primary),
    PRIMARY(R.color.white, R.color.primary),
    SECONDARY(R.color.white, R.color.secondary),
    TERTIARY(R.color.primary, R.color.tertiary),
    OUTLINED(R.color.primary, R.color.white),
    TEXT(R.color.primary, R.color.white),
    ICON(R.color.primary, R.color.white),
    DANGER(R.color.white, R.color.scarlet),
    RIPPLE(R.color.primary, R.color.white),
    SUBTLE(R.color.primary, R.color.evlightaccentgray),
    ENABLED(R.color.white, R.color.primary),
    DISABLED(R.color.gray3, R.color.gray1);

    /** Sets the button's fill and label colour; outlined buttons get a stroke in the label colour. */
    fun applyTo(button: MaterialButton) {
        val context = button.context
        button.backgroundTintList = ColorStateList.valueOf(context.getColor(backgroundRes))
        button.setTextColor(context.getColor(colorRes))
        if (this == OUTLINED) {
            button.strokeColor = ColorStateList.valueOf(context.getColor(colorRes))
            button.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.stroke_width)
        }
        button.isEnabled = this != DISABLED
    }
}
