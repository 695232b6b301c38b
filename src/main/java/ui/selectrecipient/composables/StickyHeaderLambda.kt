/*
 * Adapts DisplayEmployeeGroupHeader to a lazy list item content lambda taking LazyItemScope,
 * passing the stored styles, both flags and the click callback through in constructor order.
 */
package ui.selectrecipient.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

class StickyHeaderLambda(
    private val titleStyle: TextStyle,
    private val subtitleStyle: TextStyle,
    private val isEnabled: Boolean,
    private val isSelected: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DisplayEmployeeGroupHeader(titleStyle, subtitleStyle, isEnabled, isSelected, onClick)
    }
}
