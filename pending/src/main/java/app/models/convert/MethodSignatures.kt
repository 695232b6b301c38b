/*
 * Builds a method's signature string from its name, its parameter types converted by c_2.b and
 * joined inside parentheses with no separator, then its converted return type.
 */
package app.models.convert

import Ki.c_2
import java.lang.reflect.Method

fun methodSignature(method: Method): String {
    val methodName = method.name
    val parameters = method.parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") { c_2.b(it) }
    val returnType = c_2.b(method.returnType)
    return "$methodName$parameters$returnType"
}
