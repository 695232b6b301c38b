/*
 * Holds the complete set of per-feature settings as one immutable value, with one non-null
 * property per feature, each typed by its own settings class.
 */
package app.graphql

/**
 * No property has a default or allows null, so every setting must be supplied at construction; as
 * a data class, equals and hashCode cover every property, so two configs that differ in any single
 * feature compare unequal, and copy() can replace one setting while keeping the rest.
 */
data class FeatureConfig(
  val communications: Communications,
  val autoSignIn: AutoSignInSetting,
  val deliveries: Deliveries,
  val desks: Desks,
  val deskReservations: DeskReservations,
  val doors: DoorsState,
  val editInvites: EditInvites,
  val employeeAttendance: EmployeeAttendance,
  val employeeDirectory: EmployeeDirectory,
  val employeeFavoriting: EmployeeFavoriting,
  val employeeGroups: EmployeeGroups1,
  val employeePhotos: EmployeePhotos,
  val employeePrivateData: EmployeePrivateData,
  val employeeRegistration: EmployeeRegistration,
  val employeeScheduling: EmployeeScheduling,
  val employeeSignInStatus: EmployeeSignInStatus,
  val envoyDebugSettings: AppDebugSettings,
  val inviteList: InviteList,
  val inviteVisitors: InviteVisitors,
  val healthCheckVerification: HealthCheckVerification,
  val maps: Maps,
  val mapsPointOfInterest: MapsPointOfInterest,
  val mobileBranding: MobileBranding,
  val nearbyPassportPresence: NearbyPassportPresenceFlag,
  val nearVisitRegistration: NearVisitRegistrationToggle,
  val passportStamps: PassportStampsSetting,
  val propertyPass: PropertyPassSetting,
  val receivePassportNotifications: ReceivePassportNotificationsSetting,
  val roomMeetings: RoomMeetings,
  val schedulingLimits: SchedulingLimitsSetting,
  val testResultVerification: TestResultVerification,
  val ticketing: Ticketing,
  val touchlessSignIn: TouchlessSignIn,
  val vaccinationVerification: VaccinationVerificationState,
  val viewAllVisitors: ViewAllVisitorsState,
  val virtualFrontDesk: VirtualFrontDesk,
  val visitorList: VisitorList,
  val visitorNotifications: VisitorNotifications,
  val visitorsOnMaps: VisitorsOnMaps,
  val underMaintenance: UnderMaintenance,
  val userProfile: UserProfile,
  val workplaceInvites: WorkplaceInvites
)
