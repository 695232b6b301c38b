/*
 * Cached fragment span event, linked to its fragment by fragmentId.
 */
package spans

internal data class FragmentSpansEventCacheModel(
    val id: Long,
    val name: String,
    val startTime: Long,
    val duration: Long,
    val fragmentId: Long
)
