/*
 * Converts the feature-flag configuration between JSON and FeatureConfig, which holds 42 required
 * nested setting objects. fromJson keeps one nullable local per key, fills each one as selectName
 * matches keys against FIELD_NAMES, and builds FeatureConfig once the loop ends, failing if any
 * key was absent. toJson writes the same 42 keys in list order, each through the same adapter that
 * reads it. Adding a flag means changing the list, a local, a when branch, the constructor call
 * and toJson together.
 */
package app.graphql.adapter

import app.graphql.*
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object FeatureFlagsAdapter : Adapter<FeatureConfig> {
    /**
     * The position of a name in this list is the index selectName returns, so each when branch
     * number must equal its key's position: desks is fourth and comes back as 3, maps comes back
     * as 20. Inserting a name in the middle shifts every later index, so either append new names
     * or renumber every branch after the insertion point. The list holds 42 names, indices 0
     * through 41.
     */
    val FIELD_NAMES = listOf("communications", "autoSignIn", "deliveries", "desks", "deskReservations", "doors",
            "editInvites", "employeeAttendance", "employeeDirectory", "employeeFavoriting", "employeeGroups",
            "employeePhotos", "employeePrivateData", "employeeRegistration", "employeeScheduling", "employeeSignInStatus",
            "envoyDebugSettings", "inviteList", "inviteVisitors", "healthCheckVerification", "maps", "mapsPointOfInterest",
            "mobileBranding", "nearbyPassportPresence", "nearVisitRegistration", "passportStamps", "propertyPass",
            "receivePassportNotifications", "roomMeetings", "schedulingLimits", "testResultVerification", "ticketing",
            "touchlessSignIn", "vaccinationVerification", "viewAllVisitors", "virtualFrontDesk", "visitorList",
            "visitorNotifications", "visitorsOnMaps", "underMaintenance", "userProfile", "workplaceInvites")

    /**
     * Keys are matched by name, so the JSON may list them in any order. If a key repeats, the
     * later value wins, because each branch just reassigns its local.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureConfig {
        // Every local starts null and stays null unless its key is read, which is how the !! calls
        // after the loop detect a missing field.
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
        var envoyDebugSettings: AppDebugSettings? = null
        var inviteList: InviteList? = null
        var inviteVisitors: InviteVisitors? = null
        var healthCheckVerification: HealthCheckVerification? = null
        var maps: Maps? = null
        var mapsPointOfInterest: MapsPointOfInterest? = null
        var mobileBranding: MobileBranding? = null
        // Several locals have type names unlike their keys, as nearbyPassportPresence and
        // nearVisitRegistration show; each declared type must match what the adapter in its when
        // branch returns, or the assignment will not compile.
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

        // The loop runs until selectName yields an index with no branch, which breaks it. Each
        // branch hands the value to a nested adapter wrapped by obj(false), which reads the JSON
        // object directly without buffering it first.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // For input {"communications": {...}, "maps": {...}}, selectName returns 0, then
                // 20, then a value with no branch, leaving the other 40 locals null, so the
                // constructor call below throws.
                0 -> communications = NotificationSettingsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                1 -> autoSignIn = EnabledStatusAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                2 -> deliveries = DeliveryPermissionsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                3 -> desks = SpaceSettingsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                4 -> deskReservations = BookingSettingsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                // Adapter names are not derived from keys, as doors uses EnabledSettingAdapter4.
                // The adapter chosen for a key here must be the one used for it in toJson, or the
                // JSON that toJson writes would not read back the same.
                5 -> doors = EnabledSettingAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                6 -> editInvites = EnabledSwitchAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                7 -> employeeAttendance = AttendancePolicyAdapter.obj(false).fromJson(reader, customScalarAdapters)
                8 -> employeeDirectory = EnabledFlagAdapter17.obj(false).fromJson(reader, customScalarAdapters)
                9 -> employeeFavoriting = EmployeeFavoritingAdapter.obj(false).fromJson(reader, customScalarAdapters)
                // employeeGroups is typed EmployeeGroups1 and read with EnabledAdapter.
                // The variable type and the adapter must change together.
                10 -> employeeGroups = EnabledAdapter.obj(false).fromJson(reader, customScalarAdapters)
                11 -> employeePhotos = EmployeePhotosAdapter.obj(false).fromJson(reader, customScalarAdapters)
                12 -> employeePrivateData = EnabledStateAdapter.obj(false).fromJson(reader, customScalarAdapters)
                13 -> employeeRegistration = EnabledFlagAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                14 -> employeeScheduling = EnabledToggleAdapter.obj(false).fromJson(reader, customScalarAdapters)
                15 -> employeeSignInStatus = EnabledAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                16 -> envoyDebugSettings = EnabledOnlyAdapter.obj(false).fromJson(reader, customScalarAdapters)
                17 -> inviteList = EnabledToggleAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                18 -> inviteVisitors = EnabledOnlyAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                19 -> healthCheckVerification = EnabledFlagAdapter3.obj(false).fromJson(reader, customScalarAdapters)
                // maps at 20 and mapsPointOfInterest at 21 are separate keys with different
                // adapters, not one object nested inside another.
                20 -> maps = EnabledFlagAdapter5.obj(false).fromJson(reader, customScalarAdapters)
                21 -> mapsPointOfInterest = SecondEnabledFlagAdapter.obj(false).fromJson(reader, customScalarAdapters)
                22 -> mobileBranding = EnabledFlagResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
                23 -> nearbyPassportPresence = EnabledToggleAdapter3.obj(false).fromJson(reader, customScalarAdapters)
                24 -> nearVisitRegistration = EnabledSwitchAdapter.obj(false).fromJson(reader, customScalarAdapters)
                25 -> passportStamps = EnabledOptionAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                26 -> propertyPass = EnabledOnlyAdapter3.obj(false).fromJson(reader, customScalarAdapters)
                27 -> receivePassportNotifications = EnabledG5Adapter.obj(false).fromJson(reader, customScalarAdapters)
                28 -> roomMeetings = EnabledBookingCheckingInAdapter.obj(false).fromJson(reader, customScalarAdapters)
                29 -> schedulingLimits = EnabledResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
                30 -> testResultVerification = EnabledOnlyAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                31 -> ticketing = EnabledStateAdapter3.obj(false).fromJson(reader, customScalarAdapters)
                32 -> touchlessSignIn = EnabledToggleAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                33 -> vaccinationVerification = EnabledFlagAdapter13.obj(false).fromJson(reader, customScalarAdapters)
                34 -> viewAllVisitors = EnabledSettingAdapter6.obj(false).fromJson(reader, customScalarAdapters)
                // virtualFrontDesk at index 35 is read with CallInitiationSettingsAdapter;
                // swapping that adapter also means changing the matching call in toJson.
                35 -> virtualFrontDesk = CallInitiationSettingsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                36 -> visitorList = EnabledOnlyAdapter5.obj(false).fromJson(reader, customScalarAdapters)
                37 -> visitorNotifications = EnabledSettingAdapter7.obj(false).fromJson(reader, customScalarAdapters)
                38 -> visitorsOnMaps = EnabledValueAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                // Branch numbers follow FIELD_NAMES, not alphabetical order: underMaintenance is
                // 39 although it sorts before most of the keys around it.
                39 -> underMaintenance = EnabledValueAdapter.obj(false).fromJson(reader, customScalarAdapters)
                40 -> userProfile = EditableFlagAdapter.obj(false).fromJson(reader, customScalarAdapters)
                // Index 41 is the last name in FIELD_NAMES; a key appended to the list needs a new
                // branch 42 here.
                41 -> workplaceInvites = EnabledToggleAdapter5.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Arguments are evaluated left to right, so the first !! to throw belongs to the earliest
        // missing key in this list. A payload lacking any one of the 42 keys fails the whole read,
        // and for an empty object {} the throw comes from communications.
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

    /**
     * Writes only name-value pairs, with no beginObject or endObject, so the caller must already
     * have opened the enclosing object, as obj does for the nested adapters called here. All 42
     * keys are written on every call, in FIELD_NAMES order, so the output always carries every key
     * fromJson requires.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureConfig) {
        writer.name("communications")
        NotificationSettingsAdapter.obj(false).toJson(writer, customScalarAdapters, value.communications)
        writer.name("autoSignIn")
        EnabledStatusAdapter2.obj(false).toJson(writer, customScalarAdapters, value.autoSignIn)
        writer.name("deliveries")
        DeliveryPermissionsAdapter.obj(false).toJson(writer, customScalarAdapters, value.deliveries)
        writer.name("desks")
        SpaceSettingsAdapter.obj(false).toJson(writer, customScalarAdapters, value.desks)
        writer.name("deskReservations")
        BookingSettingsAdapter.obj(false).toJson(writer, customScalarAdapters, value.deskReservations)
        writer.name("doors")
        EnabledSettingAdapter4.obj(false).toJson(writer, customScalarAdapters, value.doors)
        writer.name("editInvites")
        EnabledSwitchAdapter2.obj(false).toJson(writer, customScalarAdapters, value.editInvites)
        writer.name("employeeAttendance")
        AttendancePolicyAdapter.obj(false).toJson(writer, customScalarAdapters, value.employeeAttendance)
        writer.name("employeeDirectory")
        EnabledFlagAdapter17.obj(false).toJson(writer, customScalarAdapters, value.employeeDirectory)
        writer.name("employeeFavoriting")
        EmployeeFavoritingAdapter.obj(false).toJson(writer, customScalarAdapters, value.employeeFavoriting)
        writer.name("employeeGroups")
        // Writes employeeGroups with EnabledAdapter, the same adapter that reads it in branch 10.
        EnabledAdapter.obj(false).toJson(writer, customScalarAdapters, value.employeeGroups)
        writer.name("employeePhotos")
        EmployeePhotosAdapter.obj(false).toJson(writer, customScalarAdapters, value.employeePhotos)
        writer.name("employeePrivateData")
        EnabledStateAdapter.obj(false).toJson(writer, customScalarAdapters, value.employeePrivateData)
        writer.name("employeeRegistration")
        EnabledFlagAdapter2.obj(false).toJson(writer, customScalarAdapters, value.employeeRegistration)
        writer.name("employeeScheduling")
        EnabledToggleAdapter.obj(false).toJson(writer, customScalarAdapters, value.employeeScheduling)
        writer.name("employeeSignInStatus")
        EnabledAdapter2.obj(false).toJson(writer, customScalarAdapters, value.employeeSignInStatus)
        writer.name("envoyDebugSettings")
        EnabledOnlyAdapter.obj(false).toJson(writer, customScalarAdapters, value.envoyDebugSettings)
        writer.name("inviteList")
        EnabledToggleAdapter2.obj(false).toJson(writer, customScalarAdapters, value.inviteList)
        writer.name("inviteVisitors")
        EnabledOnlyAdapter2.obj(false).toJson(writer, customScalarAdapters, value.inviteVisitors)
        writer.name("healthCheckVerification")
        EnabledFlagAdapter3.obj(false).toJson(writer, customScalarAdapters, value.healthCheckVerification)
        writer.name("maps")
        // Each name call must be followed by exactly one value write; dropping or reordering a
        // value call would pair a key with the wrong value or leave the writer expecting a value.
        EnabledFlagAdapter5.obj(false).toJson(writer, customScalarAdapters, value.maps)
        writer.name("mapsPointOfInterest")
        SecondEnabledFlagAdapter.obj(false).toJson(writer, customScalarAdapters, value.mapsPointOfInterest)
        writer.name("mobileBranding")
        EnabledFlagResultAdapter.obj(false).toJson(writer, customScalarAdapters, value.mobileBranding)
        writer.name("nearbyPassportPresence")
        EnabledToggleAdapter3.obj(false).toJson(writer, customScalarAdapters, value.nearbyPassportPresence)
        writer.name("nearVisitRegistration")
        EnabledSwitchAdapter.obj(false).toJson(writer, customScalarAdapters, value.nearVisitRegistration)
        writer.name("passportStamps")
        EnabledOptionAdapter2.obj(false).toJson(writer, customScalarAdapters, value.passportStamps)
        writer.name("propertyPass")
        EnabledOnlyAdapter3.obj(false).toJson(writer, customScalarAdapters, value.propertyPass)
        writer.name("receivePassportNotifications")
        EnabledG5Adapter.obj(false).toJson(writer, customScalarAdapters, value.receivePassportNotifications)
        writer.name("roomMeetings")
        EnabledBookingCheckingInAdapter.obj(false).toJson(writer, customScalarAdapters, value.roomMeetings)
        writer.name("schedulingLimits")
        EnabledResultAdapter.obj(false).toJson(writer, customScalarAdapters, value.schedulingLimits)
        writer.name("testResultVerification")
        EnabledOnlyAdapter4.obj(false).toJson(writer, customScalarAdapters, value.testResultVerification)
        writer.name("ticketing")
        EnabledStateAdapter3.obj(false).toJson(writer, customScalarAdapters, value.ticketing)
        writer.name("touchlessSignIn")
        EnabledToggleAdapter4.obj(false).toJson(writer, customScalarAdapters, value.touchlessSignIn)
        writer.name("vaccinationVerification")
        EnabledFlagAdapter13.obj(false).toJson(writer, customScalarAdapters, value.vaccinationVerification)
        writer.name("viewAllVisitors")
        EnabledSettingAdapter6.obj(false).toJson(writer, customScalarAdapters, value.viewAllVisitors)
        writer.name("virtualFrontDesk")
        CallInitiationSettingsAdapter.obj(false).toJson(writer, customScalarAdapters, value.virtualFrontDesk)
        writer.name("visitorList")
        EnabledOnlyAdapter5.obj(false).toJson(writer, customScalarAdapters, value.visitorList)
        writer.name("visitorNotifications")
        EnabledSettingAdapter7.obj(false).toJson(writer, customScalarAdapters, value.visitorNotifications)
        writer.name("visitorsOnMaps")
        EnabledValueAdapter2.obj(false).toJson(writer, customScalarAdapters, value.visitorsOnMaps)
        writer.name("underMaintenance")
        EnabledValueAdapter.obj(false).toJson(writer, customScalarAdapters, value.underMaintenance)
        writer.name("userProfile")
        EditableFlagAdapter.obj(false).toJson(writer, customScalarAdapters, value.userProfile)
        writer.name("workplaceInvites")
        // workplaceInvites is the last pair, matching index 41; the caller closes the object after
        // this returns.
        EnabledToggleAdapter5.obj(false).toJson(writer, customScalarAdapters, value.workplaceInvites)
    }
}
