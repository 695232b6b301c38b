/*
 * Holds string headers; merging copies both maps into a new instance, and on duplicate keys the
 * argument's values win.
 */
package app.cache

public class CacheHeaders(
  val headers: Map<String, String>,
) {
  public fun merge(cacheHeaders: CacheHeaders): CacheHeaders {
    val map = mutableMapOf<String, String>()
    map.putAll(headers)
    map.putAll(cacheHeaders.headers)
    return CacheHeaders(map)
  }

  public companion object {
    public val EMPTY: CacheHeaders = CacheHeaders(emptyMap())
  }
}
