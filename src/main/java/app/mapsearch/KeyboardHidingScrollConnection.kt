/*
 * Hides the soft keyboard whenever a nested scroll is about to happen, and does so again on each
 * scroll event.
 */
package app.mapsearch

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHidingScrollConnection(val softwareKeyboardController: SoftwareKeyboardController?) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (this.softwareKeyboardController != null) {
            this.softwareKeyboardController.hide()
        }
        // Returning zero consumes none of the scroll, so the list still moves by the full amount.
        return Offset.Zero
    }
}
