/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.ui.composables

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
