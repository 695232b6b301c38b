/*
 * Resolves a key's interceptor from the shared registry, or builds one through the key factory
 * when none is registered.
 */
package app.core4

import interception.KeyInterceptorFactory
import interception.TypeInterceptor
import interception.TypeKey
import nullability.InterceptorRegistry

internal val TypeKey.interceptor: TypeInterceptor
    get() = InterceptorRegistry.interceptors[this]
        ?: KeyInterceptorFactory.create(this)
