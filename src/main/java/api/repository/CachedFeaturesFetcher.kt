/*
 * Returns cached employees, loading them by location when the cache is empty, or an empty list
 * when loading is disabled.
 */
package api.repository

suspend fun MapFeaturesRepository.fetchCachedFeatures(loadMapFeatures: Boolean, locationId: String): List<Any?> {
    if (!loadMapFeatures) {
        return emptyList()
    }
    val cache = mapFeaturesDataStore.employees
    return if (cache.isEmpty()) loadEmployees(locationId).orEmpty() else cache
}
