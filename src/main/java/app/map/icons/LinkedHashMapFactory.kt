/*
 * Supplies a new, empty, insertion-ordered LinkedHashMap on each invoke.
 */
package app.map.icons

object LinkedHashMapFactory : () -> Any? {

    override fun invoke(): Any = LinkedHashMap<Any, Any?>()
}
