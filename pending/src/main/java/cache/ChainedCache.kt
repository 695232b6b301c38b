/*
 * Forwards cache operations to the next cache in a chain while keeping its own key-to-value map,
 * entries. Reads and removals return whatever the next cache gives, or null or an empty result
 * when there is no next cache. Clear and purge act on the local map first and then pass the call
 * down. Only purge combines the two levels, adding the next level's count to its own.
 */
package cache

import app.cache.ApolloResponseHolder
import app.cache.CacheEntry
import app.cache.CacheHeaders
import app.core4.SqlLikePatterns

/**
 * 链式缓存：在本地维护条目映射表，并把读取、删除等操作委托给下一级缓存。
 */
class ChainedCache : ApolloResponseHolder() {

    /**
     * 存储缓存项的映射表，以缓存项的键为索引，值为对应的缓存值对象。
     */
    val entries = mutableMapOf<String, CachedValue>()

// ====================== [ 重写父类方法 ] =========================

    /**
     * 清除缓存中的所有条目。
     * 该方法会先清空当前缓存的条目映射表，然后调用下一个缓存的清除方法。
     */
    override fun clear() {
        entries.clear()
        next?.clear()
    }

    /**
     * 根据指定的键和缓存头信息，从下一级缓存中读取单个缓存条目。
     *
     * @param key 要读取的缓存条目的键。
     * @param cacheHeaders 缓存头信息，用于控制缓存行为。
     * @return 如果找到对应的缓存条目，则返回该条目；否则或读取出错时返回 null。
     */
    override fun read(key: String, cacheHeaders: CacheHeaders) =
        try {
            val entry = next?.read(key, cacheHeaders)
            entries[key]
            entry
        } catch (e: Exception) {
            null
        }

    /**
     * 根据给定的键集合和缓存头信息，从下一级缓存中批量读取缓存条目。
     *
     * @param keys 要读取的缓存条目的键的集合。
     * @param cacheHeaders 缓存头信息，用于控制缓存行为。
     * @return 按键的顺序排列的、找到的缓存条目的集合。
     */
    override fun readAll(keys: Collection<String>, cacheHeaders: CacheHeaders): Collection<CacheEntry> {
        val items = next?.readAll(keys, cacheHeaders)
        val itemMap = items?.associateBy { it.key }.orEmpty()
        // Results follow the order of keys. Keys the next cache did not return are dropped, and
        // associateBy keeps the last entry when several share a key.
        return keys.mapNotNull { key ->
            val item = itemMap[key]
            entries[key]
            item
        }
    }

    /**
     * 从下一级缓存中删除指定的键集合对应的缓存条目。
     *
     * @param keys 要删除的缓存条目的键的集合。
     * @param cacheHeaders 缓存头信息，用于控制缓存行为。
     * @return 下一级缓存返回的集合；没有下一级缓存时为空集合。
     */
    override fun remove(keys: Collection<String>?, cacheHeaders: CacheHeaders): Set<String> {
        // A null keys value is passed through to the next cache unchanged.
        return next?.remove(keys, cacheHeaders) ?: setOf()
    }

    /**
     * 从缓存中清除键与匹配规则相符的条目，并继续清除下一级缓存。
     *
     * @return 实际清除的缓存条目的数量（包括下一级缓存清除的数量）。
     */
    override fun purge(): Int {
        val pattern = SqlLikePatterns.sqlLikeToRegex()
        val iterator = entries.iterator()
        var removedCount = 0

        while (iterator.hasNext()) {
            if (pattern.matches(iterator.next().key)) {
                // Removing through the iterator is what allows deleting while walking the map.
                iterator.remove()
                removedCount++
            }
        }

        return removedCount + (next?.purge() ?: 0)
    }
}
