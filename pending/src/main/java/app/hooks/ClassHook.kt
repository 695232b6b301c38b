/*
 * Extends BaseClassHook with an onTypeLoaded callback that ignores its arguments.
 */
package app.hooks

import kotlin.reflect.KClass

class ClassHook(): BaseClassHook() {
    fun onTypeLoaded(kClass: KClass<*>, methods: List<String>) {
    }
}
