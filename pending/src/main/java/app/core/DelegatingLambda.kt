/*
 * Calling this invokes delegating with no arguments; every value of code makes that same call.
 */
package app.core

class DelegatingLambda(
    val delegating: DispatchingLambda,
    val code: Int,
) : () -> Unit {
    override fun invoke() {
        when (code) {
            0 -> delegating()
            1 -> delegating()
            2 -> delegating()
            else -> delegating()
        }
    }
}
