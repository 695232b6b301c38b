/*
 * Supplies initial values for the check-in attempts log: kind 0 builds a MutableLiveData holding a
 * default state, and any other kind builds a channel. The companion keeps one shared instance of
 * each.
 */
package app.activities

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory
import kotlin.jvm.internal.Lambda

class CheckInAttemptsLogDefaults(kind: Int) : Lambda<Any>(0), Function0<Any> {
	public companion object {
		@JvmField
		val liveDataFactory: CheckInAttemptsLogDefaults = CheckInAttemptsLogDefaults(0)
		@JvmField
		val channelFactory: CheckInAttemptsLogDefaults = CheckInAttemptsLogDefaults(1)
	}
	private val kind: Int = kind
	public override fun invoke(): Any {
		var result: Any
		when (kind) {
			0 -> {
				val value = MutableLiveData(CheckInAttemptsLogState())
				result = value
			}
			else -> {
				val value = ChannelFactory.createChannel<Any>(Int.MAX_VALUE, 6, null)
				result = value
			}
		}
		return result
	}

}
