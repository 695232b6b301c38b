/*
 * Returns the localized "selected" or "unselected" label from resources for the given selection
 * state.
 */
package app.core5

import android.content.res.Resources

import com.instabug.library.R

object SelectionLabels {

    fun getSelectionLabel(resources: Resources, isSelected: Boolean): String {
        return if (isSelected) {
            resources.getString(R.string.ib_selected)
        } else {
            resources.getString(R.string.ib_unselected)
        }
    }
}
