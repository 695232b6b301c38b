/*
 * Holds a single check-in timestamp, which may be null.
 */
package app.graphql.fragment

import java.util.Date

data class CheckIn(
    val checkInAt: Date?
)
