package app.cache3

import android.net.Uri
import app.cache.CacheKey
import app.diskcache.DiskCache
import app.imaging.intercept.Chain
import app.imaging.intercept.Interceptor
import app.imaging.request.ImageRequestBuilder
import app.imaging.request.ImageResult
import app.util2.PresignedUrlBuilder
import timber.log.Timber

class ImageCacheInterceptor(
    val memoryCache: MemoryCache,
    val diskCache: DiskCache
): Interceptor {

    override suspend fun intercept(chain: Chain): ImageResult {
        val imageRequest = chain.request
        if (imageRequest.transformations.isNotEmpty()) {
            Timber.e("ImageLoader transformations are not allowed")
        }
        // Non-string request data passes through unchanged.
        val imageUrl: String = imageRequest.data as? String ?: return chain.proceed(imageRequest)
        var proceeding = false
        
        try {
            // Parse the URL
            val url = Uri.parse(imageUrl)
            
            // Rebuild the URL, keeping only the response-content-disposition value as its query
            val baseUrl = url.buildUpon().clearQuery().query(
                url.getQueryParameter("response-content-disposition")
            ).build().toString()

            val currentTimeInSeconds = System.currentTimeMillis() / 1000
            
            // A key already on the request wins; otherwise an existing cache key with the same
            // base url is reused.
            val existingKey: CacheKey? = imageRequest.cacheKey ?: run {
                // Locks the same monitor as MemoryCache's @Synchronized methods, so the snapshot
                // cannot interleave with put or remove.
                val allKeys = synchronized(memoryCache) {
                    // Snapshot of all cached keys, taken under the memory cache's lock
                    val strongCache = memoryCache.strongCache
                    (strongCache.memoryCache.keys + strongCache.diskCache.keys).toSet()
                }
                val foundKey = allKeys.find { it.url == baseUrl }
                
                foundKey?.let {
                    val expiryTimeInSeconds = it.headers["envoy.date"]?.toLongOrNull()
                        ?: (currentTimeInSeconds + 1)

                    // Check if the key is not expired
                    if (expiryTimeInSeconds > currentTimeInSeconds) {
                        it
                    } else {
                        // An expired key is removed from both caches; a mismatch in the results is
                        // only logged.
                        val memCacheRemoval = memoryCache.remove(it)
                        val diskCacheRemoval = diskCache.remove(it.url)
                        if (memCacheRemoval != diskCacheRemoval) {
                            Timber.w("Image Intercept removal inconsistency: [Disk removal: $diskCacheRemoval]")
                        }
                        null // Key is expired, so it is removed.
                    }
                }
            }
            // Use the found key, or build a new one
            val memoryCacheKeyToUse = existingKey ?: PresignedUrlBuilder.buildSignedRequest(baseUrl, url, currentTimeInSeconds)

            val newImageRequest = ImageRequestBuilder(imageRequest.context, imageRequest).apply {
                // A disk key already on the request takes precedence; the memory key is always the
                // resolved one.
                cacheKey = imageRequest.diskCacheKey ?: memoryCacheKeyToUse
                memoryCacheKey = memoryCacheKeyToUse
                cacheUrl = imageRequest.cacheUrl ?: baseUrl
            }.build()
            
            // Proceed with the modified request
            proceeding = true
            return chain.proceed(newImageRequest)
        } catch (e: Exception) {
            if (proceeding) throw e
            // Any failure before the downstream call falls back to the original, unmodified request.
            Timber.e("Url was not handled by image caching interceptor:[url: $imageUrl], [exception: ${e.message}]")
        }

        return chain.proceed(imageRequest)
    }
}
