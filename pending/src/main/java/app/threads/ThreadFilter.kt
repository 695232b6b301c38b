/*
 * Thread predicate where mode 0 also accepts the main thread, and other modes accept only the
 * given thread by identity.
 */
package app.threads

import app.core4.ThreadUtils

class ThreadFilter(private val thread: Thread, private val mode: Int) : (Thread) -> Boolean {
    override fun invoke(t: Thread) = when (mode) {
        0 -> ThreadUtils.isMainThread(t) || t === thread
        else -> t === thread
    }
}
