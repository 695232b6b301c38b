/*
 * A function object that returns a new Instabug NetworkManager on each invoke call.
 */
package instabug

import com.instabug.library.networkv2.NetworkManager

object NetworkManagerFactory : () -> NetworkManager {
    override fun invoke() = NetworkManager()
}
