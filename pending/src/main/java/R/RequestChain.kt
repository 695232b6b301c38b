/*
 * Holds an ordered interceptor list and a position in it. proceed passes the request to the
 * interceptor at that position, along with a new chain at the next position, so each interceptor
 * can continue the chain. The same index also caps how many entries replaceItems keeps.
 */
package R

import kotlinx.coroutines.flow.Flow
import android.util.Log
import app.parcel3.MultiRoleHandler
import java.util.Collections

class RequestChain(
    @JvmField val items: ArrayList<Any?>,
    var index: Int
) {
    // Kind 3 starts with no limit; any other kind allows up to 128 entries
    constructor(kind: Int) : this(ArrayList(), if (kind == 3) 0 else 128)

    constructor(items: ArrayList<Any?>) : this(items, 0)

    @Synchronized
    fun getItems(): List<Any?> {
        // Copies under the lock, so the caller gets a fixed snapshot that later changes cannot
        // alter.
        return Collections.unmodifiableList(ArrayList(items))
    }


    fun hasNext(): Boolean {
        return index < items.size
    }

    fun proceed(request: MultiRoleHandler): Flow<*>? {
        val localItems = items
        val size = localItems.size
        val currentIndex = index
        // Throws IllegalStateException once the position reaches the end; hasNext tells callers
        // beforehand.
        check(currentIndex < size)
        // The next chain shares this list rather than a copy.
        return (localItems.get(currentIndex) as Interceptor).intercept(request, RequestChain(localItems, currentIndex + 1))
    }


    @Synchronized
    fun replaceItems(list: List<Any?>): Boolean {
        items.clear()
        // With index 128, a 200-entry list keeps only its first 128 entries.
        if (list.size > index) {
            val message = "Ignored 0 entries when adding rollout assignments. Maximum allowable: " + index
            Log.w("FirebaseCrashlytics", message, null)
            val sublist = list.subList(0, index)
            return items.addAll(sublist)
        }
        return items.addAll(list)
    }
}
