/*
 * Cached fragment with its session id and a mutable, initially empty event list.
 */
package spans

internal data class FragmentSpansCacheModel(
    val id: Long,
    val name: String,
    val sessionId: Long,
    val events: MutableList<FragmentSpansEventCacheModel> = arrayListOf()
)
