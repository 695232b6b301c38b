/*
 * Resolves one child view of a coworker row by casting the holder's boundItem to a View and
 * looking up the id chosen by idx.
 */
package app.solrato

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.delivery.dialog.ListItemHolder
import com.mireno.app.R

/**
 * Looks up one of the coworker row's child views, chosen by [idx].
 */
class ItemViewLookup(val holder: ListItemHolder, val idx: Int) : () -> Any? {

    /**
     * Each call repeats the findViewById lookup and caches nothing; a boundItem that is not a View
     * throws ClassCastException.
     */
    override fun invoke(): Any? =
        when (idx) {
            0 -> {
                (holder.boundItem as View).findViewById<AppCompatCheckBox>(R.id.item)
            }

            1 -> {
                (holder.boundItem as View).findViewById<ImageView>(R.id.coworkerBadge)
            }

            // Every idx other than 0, 1 or 2, negatives included, falls through to the
            // coworkerName TextView.
            2 -> {
                (holder.boundItem as View).findViewById<ImageView>(R.id.coworkerCheck)
            }
            else -> {
                (holder.boundItem as View).findViewById<TextView>(R.id.coworkerName)
            }
        }
}
