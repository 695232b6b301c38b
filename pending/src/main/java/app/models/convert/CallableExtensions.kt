/*
 * Exposes parameterCount as the size of what a() returns.
 */
package app.models.convert

import zi.g

internal val g.parameterCount: Int
  get() = a().size
