package cache

/**
 * 记录缓存项，封装了缓存项的键、标签、值以及关联的选择集合。
 *
 * @property key 缓存项的键。
 * @property tag 缓存项的标签，可为 null。
 * @property value 缓存项的实际值，可为 null。
 * @property selections 与该缓存项相关的选择集合。
 */
class CacheRecord(
    val key: String,
    val tag: String?,
    val value: Any?,
    val selections: List<Any?>
)
