/*
 * Lazy list item content that shows EmptyImageText with two fixed integer arguments; the
 * companion's shared instance lets callers reuse one object.
 */
package ui.selectrecipient.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.toolbar.EmptyImageText

class EmployeeListItemLambda {
    companion object {
        val instance = EmployeeListItemLambda()
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        EmptyImageText(2132018914, 2132019193)
    }
}
