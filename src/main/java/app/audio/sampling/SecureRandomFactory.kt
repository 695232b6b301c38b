/*
 * Supplies a new SecureRandom, typed as java.util.Random, on each call; the companion holds one
 * shared factory.
 */
package app.audio.sampling

import java.security.SecureRandom
import java.util.Random

/**
 * Factory to supply instances of [Random]
 *
 */
class SecureRandomFactory : (() -> Random) {

    override fun invoke(): Random = SecureRandom()

    companion object {
        val shared: SecureRandomFactory = SecureRandomFactory()
    }

}
