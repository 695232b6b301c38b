/*
 * Supplies a new intent channel with capacity Int.MAX_VALUE, which is unlimited, so sends never
 * suspend.
 */
package i3

import kotlinx.coroutines.channels.Channel

object DefaultInstanceLambda : Function0<Channel<PasswordIntent>> {
  override fun invoke(): Channel<PasswordIntent> {
    return Channel(Int.MAX_VALUE)
  }
}
