/*
 * Adapts DisplayEmployeesHeader to a lazy list item content lambda, passing both styles, then
 * onClick, then isEnabled, in that order.
 */
package ui.selectrecipient.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

class StickyHeaderStyledLambda(
    private val titleStyle: TextStyle,
    private val subtitleStyle: TextStyle,
    private val onClick: () -> Unit,
    private val isEnabled: Boolean
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DisplayEmployeesHeader(titleStyle, subtitleStyle, onClick, isEnabled)
    }
}
