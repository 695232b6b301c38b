package com.mireno.data.legacy.models

/**
 * Where a [Visitor] stands: an INVITE not yet visited, a VISITED entry (signed in, maybe signed out),
 * or BASE for a visitor known only from its profile.
 */
enum class VisitorStatus {
    BASE,
    INVITE,
    VISITED
}
