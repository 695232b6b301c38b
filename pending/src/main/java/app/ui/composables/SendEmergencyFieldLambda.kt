/*
 * Captures five arguments and forwards them in the same order to sectionEndText when invoked as a
 * composable.
 */
package app.ui.composables

import androidx.compose.runtime.Composable

// PACKAGE: app.ui.composables
class SendEmergencyFieldLambda(
    private val isEnabled: Boolean,
    private val label: String,
    private val tint: Int,
    private val isError: Boolean,
    private val content: () -> Unit
) {
    @Composable
    operator fun invoke() {
        sectionEndText(isEnabled, label, tint, isError, content)
    }
}
