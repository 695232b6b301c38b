package app.core

/**
 * Runs [method] once every scope in [pending] has reported ready through [invoke]. A scope that
 * reports twice or was never pending changes nothing; reports may come from the flag clients'
 * threads.
 */
class AllScopesReady<T>(private val method: () -> Unit, private val pending: MutableSet<T>) : (T) -> Unit {

    override fun invoke(scope: T) {
        val done = synchronized(pending) { pending.remove(scope) && pending.isEmpty() }
        if (done) {
            method()
        }
    }
}
