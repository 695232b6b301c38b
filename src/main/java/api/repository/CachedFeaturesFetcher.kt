package api.repository

/**
 * Returns empty when features are disabled; otherwise returns the cache, fetching only when the
 * cache is empty.
 */
suspend fun MapFeaturesRepository.fetchCachedFeatures(loadMapFeatures: Boolean, locationId: String): List<Any?> {
    if (!loadMapFeatures) {
        return emptyList()
    }
    val cache = featuresStore.cache
    return if (cache.isEmpty()) fetchMapFeatures(locationId) else cache
}
