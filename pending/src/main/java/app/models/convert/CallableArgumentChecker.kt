/*
 * Throws IllegalArgumentException when the argument array's size differs from parameterCount.
 */
package app.models.convert

import zi.g

internal fun g.checkArgumentCount(args: Array<Any?>) {
  if (parameterCount != args.size) {
    throw IllegalArgumentException("Callable expects $parameterCount arguments, but ${args.size} were provided.")
  }
}
