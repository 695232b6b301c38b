/*
 * Wraps a string key so that equality and hashing depend only on that string, and shares a root
 * key and a reference-matching pattern.
 */
package app.cache

public class CacheKey(
  public val key: String
) {
  public override fun equals(other: Any?): Boolean {
    return key == (other as? CacheKey)?.key
  }

  public override fun hashCode(): Int {
    return key.hashCode()
  }

  public override fun toString(): String {
    return "CacheKey($key)"
  }

  public companion object {
    /**
     * The greedy group captures everything between the first opening brace and the last closing
     * brace.
     */
    public val REFERENCE_PATTERN: Regex = Regex("ApolloCacheReference\\{(.*)\\}")

    public val QUERY_ROOT: CacheKey = CacheKey("QUERY_ROOT")
  }
}
