/*
 * Holds an account's feature switches, and every field has a default, so an instance can be built
 * with no arguments or copied with only a few fields changed.
 */
package app.account

/**
 * Defaults are mixed: flags such as autoSignIn, maps and touchlessSignIn start true while
 * ticketing, inviteVisitors and others start false. Each nested configuration defaults to an
 * instance built only from false values, plus null for two virtual front desk fields. As a data
 * class, equality and copy cover every field, and positional construction depends on this
 * declaration order.
 */
data class FeatureConfiguration(
    val autoSignIn: Boolean = true,
    val communicationFeatureConfig: CommunicationConfiguration =
        CommunicationConfiguration(false, false, false, false, false, false, false, false, false, NotificationChannels(false, false), false),
    val deliveries: DeliveriesConfiguration =
        DeliveriesConfiguration(false, false, false, false, false, false, false),
    val desksFeatureConfiguration: DesksFeatureConfiguration = DesksFeatureConfiguration(false, false, false),
    val deskReservationFeatureConfiguration: DeskReservationFeatureConfiguration =
        DeskReservationFeatureConfiguration(false, false, false, false, false, false, false, false, false),
    val editInvites: Boolean = false,
    val employeeAttendance: EmployeeAttendanceConfiguration =
        EmployeeAttendanceConfiguration(false, false, false),
    val employeeDirectory: Boolean = false,
    val employeeFavoriting: Boolean = true,
    val employeeGroups: Boolean = true,
    val employeePrivateData: Boolean = false,
    val employeeRegistration: Boolean = true,
    val employeeScheduling: Boolean = false,
    val employeeSignInStatus: Boolean = true,
    val envoyDebugSettings: Boolean = false,
    val inviteList: Boolean = true,
    val inviteVisitors: Boolean = false,
    val healthCheckVerification: Boolean = true,
    val maps: Boolean = true,
    val mapsPointOfInterest: Boolean = false,
    val mobileBranding: Boolean = false,
    val nearbyPassportPresence: Boolean = true,
    val nearVisitRegistration: Boolean = true,
    val passportStamps: Boolean = true,
    val propertyPass: Boolean = false,
    val receivePassportNotifications: Boolean = true,
    val roomMeetings: RoomMeetingsFeatureConfiguration =
        RoomMeetingsFeatureConfiguration(false, false, false),
    val schedulingLimits: Boolean = false,
    val testResultVerification: Boolean = true,
    val ticketing: Boolean = false,
    val touchlessSignIn: Boolean = true,
    val userProfile: UserProfileConfiguration =
        UserProfileConfiguration(false, false, false, false),
    val vaccinationVerification: Boolean = true,
    val viewAllVisitors: Boolean = false,
    val virtualFrontDesk: VirtualFrontDeskConfiguration =
        VirtualFrontDeskConfiguration(false, false, null, false, null, false),
    val visitorList: Boolean = false,
    val visitorNotifications: Boolean = false,
    val visitorsOnMaps: Boolean = false,
    val workplaceInvites: Boolean = true
)
