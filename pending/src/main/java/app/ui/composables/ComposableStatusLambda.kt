/*
 * Captures a text, a flag and an index and hands them unchanged to sectionHeader when invoked.
 */
package app.ui.composables

import androidx.compose.runtime.Composable

// PACKAGE: app.ui.composables
class ComposableStatusLambda(private val text: String, private val enabled: Boolean, private val index: Int) {
    @Composable
    operator fun invoke() {
        sectionHeader(text, enabled, index)
    }
}
