package app.account

/**
 * Whether the virtual front desk is enabled and which mobile calling options visitors and
 * employees have.
 */
data class VirtualFrontDeskConfiguration(
    val enabled: Boolean,

    val visitorCallInitiationFromMobile: Boolean,
    val visitorCallInitiationFromMobileCreate: VirtualFrontDeskCreate?,

    val employeeCallInitiationFromMobile: Boolean,
    val employeeCallInitiationFromMobileCreate: VirtualFrontDeskCreate?,

    val employeeCallAnsweringFromMobile: Boolean,
) {
    /** The onboarding offers the virtual assistant (the front desk on mobile) where the front desk is on. */
    val virtualAssistantEnabled: Boolean get() = enabled
}
