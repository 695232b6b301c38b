/*
 * Adapts a no-argument action into an Int callback that ignores its argument and runs the action
 * for every kind.
 */
package app.ui.composables

final class SimpleActionLambda(
    private val action: () -> Unit,
    private val kind: Int
) : (Int) -> Unit {
    override fun invoke(usedBasicFlatMap: Int) {
        when (kind) {
            0 -> this.action()
            else -> this.action()
        }
    }
}
