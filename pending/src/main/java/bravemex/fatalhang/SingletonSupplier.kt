/*
 * Supplies lazy values by id. Ids 0 and 1 return the shared uploader and config, id 2 a new false
 * flag and any other id a new zero counter. Ids 2 and 3 build new objects per call, so each lazy
 * using them holds its own.
 */
package bravemex.fatalhang

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import services.Services

class SingletonSupplier(val id: Int) : Function0<Any> {
    override operator fun invoke(): Any {
        when (id) {
            0 -> {
                return Services.uploaderLazy.value
            }

            1 -> {
                return Services.configLazy.value
            }

            2 -> {
                return AtomicBoolean(false)
            }

            else -> {
                return AtomicLong(0)
            }
        }
    }

    companion object {
        val detectorProvider = SingletonSupplier(0)

        val configProvider = SingletonSupplier(1)

        val hangFlagProvider = SingletonSupplier(2)

        val hangTimeProvider = SingletonSupplier(3)
    }
}
