/*
 * Holds whether the virtual front desk is enabled, plus separate settings for visitor calls,
 * employee call initiation and employee call answering from mobile; toString prints it as
 * VirtualFrontDesk.
 */
package app.graphql

data class VirtualFrontDesk2(
    val enabled: Boolean,
    val visitorCallInitiationFromMobile: VisitorCallInitiationFromMobile2,
    val employeeCallInitiationFromMobile: EmployeeCallInitiationFromMobile2,
    val employeeCallAnsweringFromMobile: EmployeeCallAnsweringFromMobile2,
) {
    override fun toString(): String =
        "VirtualFrontDesk(enabled=$enabled, visitorCallInitiationFromMobile=$visitorCallInitiationFromMobile" +
            ", employeeCallInitiationFromMobile=$employeeCallInitiationFromMobile" +
            ", employeeCallAnsweringFromMobile=$employeeCallAnsweringFromMobile)"
}
