/*
 * Holds one string, changed flags and a type, and on invoke calls one of five text composables
 * with that string. Any type other than 0–3 runs ReservationComponentCardSecondaryText.
 */
package app.zalrero.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ui.recipientlog.RecipientSentLogRowHeader
import app.core8.ReservationComponentCardPrimaryText
import app.core8.ReservationComponentCardSecondaryText
import app.ui.selecttemplate.TemplateCategoryHeader

/**
 * Restart callback that re-runs the text composable selected by [type] with the captured
 * [text] and [changed] flags.
 */
class TextComposeLambda(val text: String, val changed: Int, val type: Int) : (Composer, Int) -> Unit {
    /**
     * invocationFlags is ignored, and every branch receives the same text.
     */
    override fun invoke(composer: Composer, invocationFlags: Int) {
        // The lowest bit is set on the captured flags before updateChangedFlags, and the result is
        // shared by all branches.
        val updatedFlags = updateChangedFlags(changed or 1)
        when (type) {
            0 -> callAssistanceCompanyLogo(text, composer, updatedFlags)
            1 -> TemplateCategoryHeader(text, composer, updatedFlags)
            2 -> RecipientSentLogRowHeader(text, composer, updatedFlags)
            3 -> ReservationComponentCardPrimaryText(text, composer, updatedFlags)
            else -> ReservationComponentCardSecondaryText(text, composer, updatedFlags)
        }
    }
}
