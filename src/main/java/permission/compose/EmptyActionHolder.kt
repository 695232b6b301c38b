/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package permission.compose

object EmptyActionHolder : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
