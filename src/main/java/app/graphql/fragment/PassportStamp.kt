/*
 * Holds a single optional string named large.
 */
package app.graphql.fragment

public data class PassportStamp(
  public val large: String?
)
