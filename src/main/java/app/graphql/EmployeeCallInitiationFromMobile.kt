/*
 * Tells whether employees may start calls from mobile, with an optional create state.
 */
package app.graphql

data class  EmployeeCallInitiationFromMobile (
        val enabled: Boolean,
        val create: EnabledState?
)
