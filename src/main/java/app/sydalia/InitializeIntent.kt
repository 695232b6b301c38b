package app.sydalia

import com.mireno.data.legacy.models.Visitor

/**
 * Initializes the screen
 *
 * @param mode the invite mode
 * @param visitor the visitor, if any
 */
public data class InitializeIntent(
    val mode: InviteMode,
    val visitor: Visitor?,
) : InviteVisitorEvent()
