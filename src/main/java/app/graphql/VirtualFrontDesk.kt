/*
 * Holds an enabled flag and three mobile call settings: visitor initiation, employee initiation
 * and employee answering.
 */
package app.graphql

data class VirtualFrontDesk(
    val enabled: Boolean,
    val visitorCallInitiationFromMobile: VisitorCallInitiationFromMobile,
    val employeeCallInitiationFromMobile: EmployeeCallInitiationFromMobile,
    val employeeCallAnsweringFromMobile: EmployeeCallAnsweringFromMobile
)
