/*
 * Keeps images in a tiered cache and tracks each key's expiry in a time-ordered queue, so expired
 * entries leave memory and the optional disk cache. Every public method is synchronized on the
 * instance, so a caller locking the instance reads strongCache consistently. get and put first
 * purge expired keys from the queue head. The queue and the tiered cache should hold the same
 * keys: mismatches are logged, and get repairs them.
 */
package app.cache3

import android.content.Context
import app.bitmapcache.CacheBuilder
import app.cache.CacheKey
import app.bitmapcache.CacheResult
import app.bitmapcache.ImageCache
import app.bitmapcache.TieredImageCache
import app.diskcache.DiskCache
import java.util.PriorityQueue
import timber.log.Timber

class MemoryCache(context: Context, val diskCache: DiskCache?): ImageCache {
    val strongCache: TieredImageCache = CacheBuilder(context).apply {
        memoryFraction = 0.25
    }.build()
    /**
     * Ordered by expiry seconds ascending, so peek and poll return the entry that expires first.
     */
    val expiryQueue = PriorityQueue<Pair<Long, CacheKey>>(compareBy { it.first })

    @Synchronized
    override fun get(key: CacheKey): CacheResult? {
        removeOutdatedKeys()
        // Matches on the whole key, so a key with other headers but the same url is not present.
        val queueEntry = expiryQueue.firstOrNull { it.second == key }
        val cacheResult = strongCache[key]
        // Cache and queue disagree: drop the orphan queue entry, or queue a cached key that had no
        // expiry entry.
        if ((cacheResult != null) != (queueEntry != null)) {
            Timber.w("MemoryCache inconsistency in get. [key: $key], [queue contains key: $queueEntry]")
            if (queueEntry != null) {
                expiryQueue.remove(queueEntry)
            } else { addToExpiryQueue(key) }
        }
        return cacheResult
    }

    @Synchronized
    override fun put(key: CacheKey, result: CacheResult) {
        removeOutdatedKeys()
        addToExpiryQueue(key)
        strongCache[key] = result
    }

    @Synchronized
    override fun trimToSize(size: Int) {
        // Levels of 40 or more clear everything, disk included. Levels 10 to 19 evict half the
        // items, soonest to expire first: 30 items poll 15 entries. Any other value does nothing.
        when (size) {
            in 40..Int.MAX_VALUE -> {
                this.clear()
            }
            in 10..19 -> {
                val totalItems = synchronized(this) { strongCache.memoryCache.size }
                val itemsToRemoveFromQueue = totalItems / 2
                repeat(itemsToRemoveFromQueue) {
                    val entry = expiryQueue.poll()
                    entry?.let {
                        if (!strongCache.remove(entry.second)) {
                            Timber.w("MemoryCache inconsistency in trimMemory. [key: ${entry.second.url}]")
                        }
                        if (diskCache != null && !diskCache.remove(entry.second.url)) {
                            Timber.w("MemoryCache inconsistency in trimMemory with diskCache. [key: ${entry.second.url}]")
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    @Synchronized
    override fun clear() {
        strongCache.clear()
        expiryQueue.clear()
        diskCache?.clear()
    }

    @Synchronized
    fun addToExpiryQueue(key: CacheKey) {
        // The header value is read as epoch seconds. If it is missing or not a number, the key
        // expires one second after now.
        val expiryTimeInSeconds = key.headers["envoy.date"]?.toLongOrNull()
            ?: (System.currentTimeMillis() / 1000 + 1)
        expiryQueue.offer(Pair(expiryTimeInSeconds, key))
    }

    @Synchronized
    fun remove(key: CacheKey): Boolean {
        val urlToRemove = key.url
        // Queue entries match by url, so every key with this url is dropped, but the tiered cache
        // removes only this exact key, and its result is returned.
        val removed = expiryQueue.removeIf { it.second.url == urlToRemove }
        val removedFromStrongCache = strongCache.remove(key)
        if (removed != removedFromStrongCache) {
            Timber.e("MemoryCache inconsistency in remove. [key: $urlToRemove], [Removed from queue: $removed]")
        }
        return removedFromStrongCache
    }

    @Synchronized
    fun removeOutdatedKeys() {
        var queueHead = expiryQueue.peek()
        val currentTimeInSeconds = System.currentTimeMillis() / 1000
        // The comparison is strict, so an entry expiring at the current second stays. A key queued
        // at 100 with no header expires at 101 and is removed on the first call at 102 or later.
        while (queueHead != null && queueHead.first < currentTimeInSeconds) {
            val entry = expiryQueue.poll()
            entry?.let {
                if (!strongCache.remove(entry.second)) {
                    Timber.e("MemoryCache inconsistency in removeOutdatedKeys. [key: ${entry.second.url}]")
                }
                if (diskCache != null && !diskCache.remove(entry.second.url)) {
                    Timber.w("MemoryCache inconsistency in removeOutdatedKeys with diskCache. [key: ${entry.second.url}]")
                }
            }
            queueHead = expiryQueue.peek()
        }
    }
}
