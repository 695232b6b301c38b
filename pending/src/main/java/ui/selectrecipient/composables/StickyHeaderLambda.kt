package ui.selectrecipient.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.selectrecipient.ActivityActionHandler

class StickyHeaderLambda(
    private val titleStyle: TextStyle,
    private val subtitleStyle: TextStyle,
    private val isEnabled: Boolean,
    private val isSelected: Boolean,
    private val onClick: ActivityActionHandler
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // isEnabled and isSelected are both Boolean, so swapping them still compiles. Keep this
        // order.
        displayEmployeeGroupHeader(titleStyle, subtitleStyle, isEnabled, isSelected, onClick)
    }
}
