package app.sydalia

import com.mireno.data.legacy.models.Employee

/**
 * A `host` was selected for the visitor
 *
 * @param employee the host selected
 */
internal data class HostSelectedIntent(val employee: Employee) : InviteVisitorEvent()
