/*
 * Creates fresh objects on demand. Id 0 gives a MutableLiveData that starts with the default
 * DeploymentState, and any other id gives a Channel with unlimited capacity. The companion keeps
 * one ready factory of each kind.
 */
package app.deployment.ui

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

public class DeploymentStateFactory(private val id: Int) : Function0<Any> {
  public override operator fun invoke(): Any = when (this.id) {
    0 -> {
      MutableLiveData(DeploymentState())
    }
    else -> {
      Channel<Any>(Channel.UNLIMITED)
    }
  }

  public companion object {
    @JvmField
    public val liveDataFactory: DeploymentStateFactory = DeploymentStateFactory(0)
    @JvmField
    public val channelFactory: DeploymentStateFactory = DeploymentStateFactory(1)
  }
}
