/*
 * Supplies System.currentTimeMillis() as a Function0 for callers needing a clock.
 */
package app.util

object CurrentTimeMillisFunction : Function0<Long> {
    override fun invoke(): Long = System.currentTimeMillis()
}
