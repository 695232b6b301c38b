/*
 * Captures the arguments of a passViewFooterView call so that invoking it with a Composer repeats
 * that call.
 */
package app.passview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.models.parcelable.Property
import java.util.Date
import kotlin.jvm.internal.Lambda

class DateContentLambda(val state: Property, val date: Date?, val enabled: Boolean, val changed: Int) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, forced: Int) {
        // Sends the stored flags with the lowest bit forced on, so 6 becomes 7, instead of using
        // the second invoke argument.
        passViewFooterView(state, date, enabled, composer, updateChangedFlags(changed or 1))
    }
}
