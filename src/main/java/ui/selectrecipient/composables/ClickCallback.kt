/*
 * Wraps a no-argument callback as a function object; invoking it runs the callback.
 */
package ui.selectrecipient.composables


class ClickCallback(
    private val callback: () -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback()
            else -> callback()
        }
    }
}
