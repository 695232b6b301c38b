/*
 * Visitor call setting for mobile: an enabled flag and an optional create outcome.
 */
package app.graphql

data class VisitorCallInitiationFromMobile(
        val enabled: Boolean,
        val create: CreateOutcome?
)
