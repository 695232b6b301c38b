/*
 * Builds a runtime instance of an annotation interface through java.lang.reflect.Proxy, whose
 * handler gets the annotation class, the values, two lazy values and the method list.
 */
package app.models.convert

import app.compose.lambdas.MultiCaseLambda
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import yi.A_2
import zi.d

@kotlin.Suppress("UNCHECKED_CAST")
internal fun <T : Any> createAnnotationInstance(annotationClass: Class<T>, values: Map<String, Any>, methods: List<Method>): T {
  val classLoader = annotationClass.classLoader
  val interfaces = arrayOf(annotationClass)

  val valuesLazy = lazy(A_2(values, 6))
  val classValuesLazy = lazy(MultiCaseLambda(10, annotationClass, values))

  val handler = d(annotationClass, values, classValuesLazy, valuesLazy, methods)
  // The proxy implements only annotationClass and lives in its class loader, so the cast to T
  // holds.
  return Proxy.newProxyInstance(classLoader, interfaces, handler) as T
}
