/*
 * Intent carrying a clicked visitor plus its index and list size.
 */
package app.visitor.list

import com.mireno.data.legacy.models.Visitor

data class VisitorClickIntent(
    val index: Int,
    val listSize: Int,
    val visitor: Visitor
) : VisitorIntent()
