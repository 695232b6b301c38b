package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.*

object FeatureFlagsAdapter : Adapter<FeatureConfig> {
    // There are 42 names, indexed 0 to 41, and each index selects one branch in fromJson: for
    // example, "maps" is 20 and "workplaceInvites" is 41. Inserting or removing a name anywhere
    // but the end shifts every later index. Inserting one before "maps" would send "maps" to
    // branch 21 and fill mapsPointOfInterest from it. A new flag needs its name, variable, branch,
    // constructor argument and toJson pair added together.
    val FIELD_NAMES = listOf("communications", "autoSignIn", "deliveries", "desks", "deskReservations", "doors",
            "editInvites", "employeeAttendance", "employeeDirectory", "employeeFavoriting", "employeeGroups",
            "employeePhotos", "employeePrivateData", "employeeRegistration", "employeeScheduling", "employeeSignInStatus",
            "envoyDebugSettings", "inviteList", "inviteVisitors", "healthCheckVerification", "maps", "mapsPointOfInterest",
            "mobileBranding", "nearbyPassportPresence", "nearVisitRegistration", "passportStamps", "propertyPass",
            "receivePassportNotifications", "roomMeetings", "schedulingLimits", "testResultVerification", "ticketing",
            "touchlessSignIn", "vaccinationVerification", "viewAllVisitors", "virtualFrontDesk", "visitorList",
            "visitorNotifications", "visitorsOnMaps", "underMaintenance", "userProfile", "workplaceInvites")

    // This builds a FeatureConfig from one JSON object in which every one of the 42 flags is
    // required. If a single flag is absent, the whole config fails to read rather than falling
    // back to a default.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureConfig {
        // Each flag starts as null, meaning it has not been seen yet. The constructor call at the
        // end turns any flag still null into a failure.
        var communications: Communications? = null
        var autoSignIn: AutoSignInSetting? = null
        var deliveries: Deliveries? = null
        var desks: Desks? = null
        var deskReservations: DeskReservations? = null
        var doors: DoorsState? = null
        var editInvites: EditInvites? = null
        var employeeAttendance: EmployeeAttendance? = null
        var employeeDirectory: EmployeeDirectory? = null
        var employeeFavoriting: EmployeeFavoriting? = null
        var employeeGroups: EmployeeGroups1? = null
        var employeePhotos: EmployeePhotos? = null
        var employeePrivateData: EmployeePrivateData? = null
        var employeeRegistration: EmployeeRegistration? = null
        var employeeScheduling: EmployeeScheduling? = null
        var employeeSignInStatus: EmployeeSignInStatus? = null
        var envoyDebugSettings: EnvoyDebugSettings? = null
        var inviteList: InviteList? = null
        var inviteVisitors: InviteVisitors? = null
        var healthCheckVerification: HealthCheckVerification? = null
        var maps: Maps? = null
        var mapsPointOfInterest: MapsPointOfInterest? = null
        var mobileBranding: MobileBranding? = null
        var nearbyPassportPresence: NearbyPassportPresenceFlag? = null
        var nearVisitRegistration: NearVisitRegistrationToggle? = null
        var passportStamps: PassportStampsSetting? = null
        var propertyPass: PropertyPassSetting? = null
        var receivePassportNotifications: ReceivePassportNotificationsSetting? = null
        var roomMeetings: RoomMeetings? = null
        var schedulingLimits: SchedulingLimitsSetting? = null
        var testResultVerification: TestResultVerification? = null
        var ticketing: Ticketing? = null
        var touchlessSignIn: TouchlessSignIn? = null
        var vaccinationVerification: VaccinationVerificationState? = null
        var viewAllVisitors: ViewAllVisitorsState? = null
        var virtualFrontDesk: VirtualFrontDesk? = null
        var visitorList: VisitorList? = null
        var visitorNotifications: VisitorNotifications? = null
        var visitorsOnMaps: VisitorsOnMaps? = null
        var underMaintenance: UnderMaintenance? = null
        var userProfile: UserProfile? = null
        var workplaceInvites: WorkplaceInvites? = null

        // selectName maps each incoming name to its index in FIELD_NAMES, so field order in the
        // JSON does not matter. A repeated name overwrites the earlier value. An index outside
        // 0..41 ends the loop. A name added to FIELD_NAMES without its own branch would also land
        // in else and stop the loop early, with its value and every later field unread.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Each flag is a nested object read with its own adapter. Several adapters have
                // near-identical names, such as EnabledFlagAdapter, EnabledFlagAdapter2,
                // EnabledFlagAdapter3 and EnabledFlagAdapter5, so copy them exactly. The same
                // pairing and the same false argument appear in toJson, and a mismatch would break
                // reading back what was written.
                0 -> communications = Adapters.obj(NotificationSettingsAdapter, false).fromJson(reader, customScalarAdapters)
                1 -> autoSignIn = Adapters.obj(EnabledSettingAdapter, false).fromJson(reader, customScalarAdapters)
                2 -> deliveries = Adapters.obj(DeliveryPermissionsAdapter, false).fromJson(reader, customScalarAdapters)
                3 -> desks = Adapters.obj(SpaceSettingsAdapter, false).fromJson(reader, customScalarAdapters)
                4 -> deskReservations = Adapters.obj(BookingSettingsAdapter, false).fromJson(reader, customScalarAdapters)
                // doors uses EnabledSettingAdapter4, while autoSignIn uses EnabledSettingAdapter.
                // They are not interchangeable here.
                5 -> doors = Adapters.obj(EnabledSettingAdapter4, false).fromJson(reader, customScalarAdapters)
                6 -> editInvites = Adapters.obj(EnabledSwitchAdapter2, false).fromJson(reader, customScalarAdapters)
                7 -> employeeAttendance = Adapters.obj(AttendancePolicyAdapter, false).fromJson(reader, customScalarAdapters)
                8 -> employeeDirectory = Adapters.obj(EnabledFlagAdapter17, false).fromJson(reader, customScalarAdapters)
                9 -> employeeFavoriting = Adapters.obj(EmployeeFavoritingAdapter, false).fromJson(reader, customScalarAdapters)
                // employeeGroups is typed EmployeeGroups1 and read with EmployeeGroups1Adapter.
                // The variable type and the adapter must change together.
                10 -> employeeGroups = Adapters.obj(EmployeeGroups1Adapter, false).fromJson(reader, customScalarAdapters)
                11 -> employeePhotos = Adapters.obj(EnabledFlagAdapter, false).fromJson(reader, customScalarAdapters)
                12 -> employeePrivateData = Adapters.obj(EnabledStateAdapter, false).fromJson(reader, customScalarAdapters)
                13 -> employeeRegistration = Adapters.obj(EnabledFlagAdapter2, false).fromJson(reader, customScalarAdapters)
                14 -> employeeScheduling = Adapters.obj(EnabledToggleAdapter, false).fromJson(reader, customScalarAdapters)
                15 -> employeeSignInStatus = Adapters.obj(EnabledAdapter2, false).fromJson(reader, customScalarAdapters)
                16 -> envoyDebugSettings = Adapters.obj(EnabledOnlyAdapter, false).fromJson(reader, customScalarAdapters)
                17 -> inviteList = Adapters.obj(EnabledToggleAdapter2, false).fromJson(reader, customScalarAdapters)
                18 -> inviteVisitors = Adapters.obj(EnabledOnlyAdapter2, false).fromJson(reader, customScalarAdapters)
                19 -> healthCheckVerification = Adapters.obj(EnabledFlagAdapter3, false).fromJson(reader, customScalarAdapters)
                20 -> maps = Adapters.obj(EnabledFlagAdapter5, false).fromJson(reader, customScalarAdapters)
                21 -> mapsPointOfInterest = Adapters.obj(SecondEnabledFlagAdapter, false).fromJson(reader, customScalarAdapters)
                22 -> mobileBranding = Adapters.obj(EnabledFlagResultAdapter, false).fromJson(reader, customScalarAdapters)
                23 -> nearbyPassportPresence = Adapters.obj(EnabledToggleAdapter3, false).fromJson(reader, customScalarAdapters)
                24 -> nearVisitRegistration = Adapters.obj(EnabledSwitchAdapter, false).fromJson(reader, customScalarAdapters)
                25 -> passportStamps = Adapters.obj(EnabledOptionAdapter2, false).fromJson(reader, customScalarAdapters)
                26 -> propertyPass = Adapters.obj(EnabledOnlyAdapter3, false).fromJson(reader, customScalarAdapters)
                27 -> receivePassportNotifications = Adapters.obj(ReceivePassportNotificationsSettingAdapter, false).fromJson(reader, customScalarAdapters)
                28 -> roomMeetings = Adapters.obj(EnabledBookingCheckingInAdapter, false).fromJson(reader, customScalarAdapters)
                29 -> schedulingLimits = Adapters.obj(EnabledResultAdapter, false).fromJson(reader, customScalarAdapters)
                30 -> testResultVerification = Adapters.obj(EnabledOnlyAdapter4, false).fromJson(reader, customScalarAdapters)
                31 -> ticketing = Adapters.obj(EnabledStateAdapter3, false).fromJson(reader, customScalarAdapters)
                32 -> touchlessSignIn = Adapters.obj(EnabledToggleAdapter4, false).fromJson(reader, customScalarAdapters)
                33 -> vaccinationVerification = Adapters.obj(EnabledFlagAdapter13, false).fromJson(reader, customScalarAdapters)
                34 -> viewAllVisitors = Adapters.obj(EnabledSettingAdapter6, false).fromJson(reader, customScalarAdapters)
                35 -> virtualFrontDesk = Adapters.obj(CallInitiationSettingsAdapter, false).fromJson(reader, customScalarAdapters)
                36 -> visitorList = Adapters.obj(EnabledOnlyAdapter5, false).fromJson(reader, customScalarAdapters)
                37 -> visitorNotifications = Adapters.obj(EnabledSettingAdapter7, false).fromJson(reader, customScalarAdapters)
                38 -> visitorsOnMaps = Adapters.obj(EnabledValueAdapter2, false).fromJson(reader, customScalarAdapters)
                39 -> underMaintenance = Adapters.obj(EnabledValueAdapter, false).fromJson(reader, customScalarAdapters)
                40 -> userProfile = Adapters.obj(EditableFlagAdapter, false).fromJson(reader, customScalarAdapters)
                // This is the last index, 41. An appended flag takes 42.
                41 -> workplaceInvites = Adapters.obj(EnabledToggleAdapter5, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Arguments are evaluated in this order, so the first flag in this list that was never
        // read is the one whose !! throws. When this fails, compare the response against
        // FIELD_NAMES.
        return FeatureConfig(
            communications = communications!!,
            autoSignIn = autoSignIn!!,
            deliveries = deliveries!!,
            desks = desks!!,
            deskReservations = deskReservations!!,
            doors = doors!!,
            editInvites = editInvites!!,
            employeeAttendance = employeeAttendance!!,
            employeeDirectory = employeeDirectory!!,
            employeeFavoriting = employeeFavoriting!!,
            employeeGroups = employeeGroups!!,
            employeePhotos = employeePhotos!!,
            employeePrivateData = employeePrivateData!!,
            employeeRegistration = employeeRegistration!!,
            employeeScheduling = employeeScheduling!!,
            employeeSignInStatus = employeeSignInStatus!!,
            envoyDebugSettings = envoyDebugSettings!!,
            inviteList = inviteList!!,
            inviteVisitors = inviteVisitors!!,
            healthCheckVerification = healthCheckVerification!!,
            maps = maps!!,
            mapsPointOfInterest = mapsPointOfInterest!!,
            mobileBranding = mobileBranding!!,
            nearbyPassportPresence = nearbyPassportPresence!!,
            nearVisitRegistration = nearVisitRegistration!!,
            passportStamps = passportStamps!!,
            propertyPass = propertyPass!!,
            receivePassportNotifications = receivePassportNotifications!!,
            roomMeetings = roomMeetings!!,
            schedulingLimits = schedulingLimits!!,
            testResultVerification = testResultVerification!!,
            ticketing = ticketing!!,
            touchlessSignIn = touchlessSignIn!!,
            vaccinationVerification = vaccinationVerification!!,
            viewAllVisitors = viewAllVisitors!!,
            virtualFrontDesk = virtualFrontDesk!!,
            visitorList = visitorList!!,
            visitorNotifications = visitorNotifications!!,
            visitorsOnMaps = visitorsOnMaps!!,
            underMaintenance = underMaintenance!!,
            userProfile = userProfile!!,
            workplaceInvites = workplaceInvites!!
        )
    }

    // All 42 flags are always written, in FIELD_NAMES order, and none is skipped. Only name/value
    // pairs are emitted, so the caller must begin the enclosing object before this call and end it
    // afterwards.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureConfig) {
        writer.name("communications")
        // Every write here uses the same adapter and false argument as the matching read branch.
        // Change both sides together so that written output reads back into an equal
        // FeatureConfig.
        Adapters.obj(NotificationSettingsAdapter, false).toJson(writer, customScalarAdapters, value.communications)
        writer.name("autoSignIn")
        Adapters.obj(EnabledSettingAdapter, false).toJson(writer, customScalarAdapters, value.autoSignIn)
        writer.name("deliveries")
        Adapters.obj(DeliveryPermissionsAdapter, false).toJson(writer, customScalarAdapters, value.deliveries)
        writer.name("desks")
        Adapters.obj(SpaceSettingsAdapter, false).toJson(writer, customScalarAdapters, value.desks)
        writer.name("deskReservations")
        Adapters.obj(BookingSettingsAdapter, false).toJson(writer, customScalarAdapters, value.deskReservations)
        writer.name("doors")
        Adapters.obj(EnabledSettingAdapter4, false).toJson(writer, customScalarAdapters, value.doors)
        writer.name("editInvites")
        Adapters.obj(EnabledSwitchAdapter2, false).toJson(writer, customScalarAdapters, value.editInvites)
        writer.name("employeeAttendance")
        Adapters.obj(AttendancePolicyAdapter, false).toJson(writer, customScalarAdapters, value.employeeAttendance)
        writer.name("employeeDirectory")
        Adapters.obj(EnabledFlagAdapter17, false).toJson(writer, customScalarAdapters, value.employeeDirectory)
        writer.name("employeeFavoriting")
        Adapters.obj(EmployeeFavoritingAdapter, false).toJson(writer, customScalarAdapters, value.employeeFavoriting)
        writer.name("employeeGroups")
        Adapters.obj(EmployeeGroups1Adapter, false).toJson(writer, customScalarAdapters, value.employeeGroups)
        writer.name("employeePhotos")
        Adapters.obj(EnabledFlagAdapter, false).toJson(writer, customScalarAdapters, value.employeePhotos)
        writer.name("employeePrivateData")
        Adapters.obj(EnabledStateAdapter, false).toJson(writer, customScalarAdapters, value.employeePrivateData)
        writer.name("employeeRegistration")
        Adapters.obj(EnabledFlagAdapter2, false).toJson(writer, customScalarAdapters, value.employeeRegistration)
        writer.name("employeeScheduling")
        Adapters.obj(EnabledToggleAdapter, false).toJson(writer, customScalarAdapters, value.employeeScheduling)
        writer.name("employeeSignInStatus")
        Adapters.obj(EnabledAdapter2, false).toJson(writer, customScalarAdapters, value.employeeSignInStatus)
        writer.name("envoyDebugSettings")
        Adapters.obj(EnabledOnlyAdapter, false).toJson(writer, customScalarAdapters, value.envoyDebugSettings)
        writer.name("inviteList")
        Adapters.obj(EnabledToggleAdapter2, false).toJson(writer, customScalarAdapters, value.inviteList)
        writer.name("inviteVisitors")
        Adapters.obj(EnabledOnlyAdapter2, false).toJson(writer, customScalarAdapters, value.inviteVisitors)
        writer.name("healthCheckVerification")
        Adapters.obj(EnabledFlagAdapter3, false).toJson(writer, customScalarAdapters, value.healthCheckVerification)
        writer.name("maps")
        Adapters.obj(EnabledFlagAdapter5, false).toJson(writer, customScalarAdapters, value.maps)
        writer.name("mapsPointOfInterest")
        Adapters.obj(SecondEnabledFlagAdapter, false).toJson(writer, customScalarAdapters, value.mapsPointOfInterest)
        writer.name("mobileBranding")
        Adapters.obj(EnabledFlagResultAdapter, false).toJson(writer, customScalarAdapters, value.mobileBranding)
        writer.name("nearbyPassportPresence")
        Adapters.obj(EnabledToggleAdapter3, false).toJson(writer, customScalarAdapters, value.nearbyPassportPresence)
        writer.name("nearVisitRegistration")
        Adapters.obj(EnabledSwitchAdapter, false).toJson(writer, customScalarAdapters, value.nearVisitRegistration)
        writer.name("passportStamps")
        Adapters.obj(EnabledOptionAdapter2, false).toJson(writer, customScalarAdapters, value.passportStamps)
        writer.name("propertyPass")
        Adapters.obj(EnabledOnlyAdapter3, false).toJson(writer, customScalarAdapters, value.propertyPass)
        writer.name("receivePassportNotifications")
        Adapters.obj(ReceivePassportNotificationsSettingAdapter, false).toJson(writer, customScalarAdapters, value.receivePassportNotifications)
        writer.name("roomMeetings")
        Adapters.obj(EnabledBookingCheckingInAdapter, false).toJson(writer, customScalarAdapters, value.roomMeetings)
        writer.name("schedulingLimits")
        Adapters.obj(EnabledResultAdapter, false).toJson(writer, customScalarAdapters, value.schedulingLimits)
        writer.name("testResultVerification")
        Adapters.obj(EnabledOnlyAdapter4, false).toJson(writer, customScalarAdapters, value.testResultVerification)
        writer.name("ticketing")
        Adapters.obj(EnabledStateAdapter3, false).toJson(writer, customScalarAdapters, value.ticketing)
        writer.name("touchlessSignIn")
        Adapters.obj(EnabledToggleAdapter4, false).toJson(writer, customScalarAdapters, value.touchlessSignIn)
        writer.name("vaccinationVerification")
        Adapters.obj(EnabledFlagAdapter13, false).toJson(writer, customScalarAdapters, value.vaccinationVerification)
        writer.name("viewAllVisitors")
        Adapters.obj(EnabledSettingAdapter6, false).toJson(writer, customScalarAdapters, value.viewAllVisitors)
        writer.name("virtualFrontDesk")
        Adapters.obj(CallInitiationSettingsAdapter, false).toJson(writer, customScalarAdapters, value.virtualFrontDesk)
        writer.name("visitorList")
        Adapters.obj(EnabledOnlyAdapter5, false).toJson(writer, customScalarAdapters, value.visitorList)
        writer.name("visitorNotifications")
        Adapters.obj(EnabledSettingAdapter7, false).toJson(writer, customScalarAdapters, value.visitorNotifications)
        writer.name("visitorsOnMaps")
        Adapters.obj(EnabledValueAdapter2, false).toJson(writer, customScalarAdapters, value.visitorsOnMaps)
        writer.name("underMaintenance")
        Adapters.obj(EnabledValueAdapter, false).toJson(writer, customScalarAdapters, value.underMaintenance)
        writer.name("userProfile")
        Adapters.obj(EditableFlagAdapter, false).toJson(writer, customScalarAdapters, value.userProfile)
        writer.name("workplaceInvites")
        Adapters.obj(EnabledToggleAdapter5, false).toJson(writer, customScalarAdapters, value.workplaceInvites)
    }
}
