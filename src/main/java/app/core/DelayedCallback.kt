/*
 * Waits 300 ms, then passes the ref's value at that moment to callback.
 */
package app.core

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun delayedCallback(callback: (Any?) -> Unit, value: Ref.ObjectRef<Any?>) {
    delay(300)
    callback(value.element)
}
