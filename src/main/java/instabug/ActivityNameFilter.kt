/*
 * A predicate that rejects entries whose key is "activity_name" and keeps all others.
 */
package instabug

object ActivityNameFilter : (MutableMap.MutableEntry<Any?, Any?>) -> Boolean  {
        override fun invoke(p1: MutableMap.MutableEntry<Any?, Any?>) =
                p1.key != "activity_name"
        }
