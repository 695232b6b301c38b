/*
 * Returns the shared Dependency from Services each time its single instance is invoked.
 */
package dependency2

import services.Services

internal class LazyProvider : () -> Dependency {

    override fun invoke(): Dependency {
        return Services.dependency
    }

    companion object {
        val instance = LazyProvider()
    }
}
