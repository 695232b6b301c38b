package app.graphql2

import D.r_2
import D.s_2
import D.u_2
import D.y_2
import T5.h0_2
import arguments.ArgumentLists
import app.graphql.selections.ClosesAtSelections
import app.graphql.selections.VirtualFrontDeskStatusSelections
import app.schema.BuiltinTypes
import app.schema.ChannelNameEnum
import app.schema.CommunicationsProductFeatureType
import app.schema.DeliveriesProductFeatureType
import app.schema.DeskReservationsProductFeatureType
import app.schema.DesksProductFeatureType
import app.schema.EditUserProfileProductFeatureType
import app.schema.EmergencyNotificationsProductFeatureType
import app.schema.EmployeeAttendanceProductFeatureType
import app.schema.FeatureConfig
import app.schema.MapsProductFeatureType
import app.schema.NotificationChannelProductFeatureType
import schema.PrimaryLocationProductFeatureType
import app.schema.RoomMeetingsProductFeature
import app.schema.TakeoversProductFeatureType
import schema.TemplatesProductFeatureType
import app.schema.UserProfileProductFeatureType
import app.schema.VirtualFrontDeskCreatableProductFeatureType
import app.schema.VirtualFrontDeskCreatableType
import app.schema.VirtualFrontDeskProductFeature
import app.schema.VirtualFrontDeskSessionCreatableReasonUnion
import app.schema.WorkplaceAttendancePolicyFeature

/**
 * Kotlin runs these property initializers top to bottom the first time the object is touched. A
 * list must therefore be declared above any list that names it, or it is still null when the
 * parent list is built. That is why the tree reads leaves first and featureConfigRootFields comes
 * last. In each entry the last argument names the list nested under it, and emptyList() there
 * marks a leaf such as "enabled".
 */
object FeatureConfigDefinitions {

    // === EMERGENCY NOTIFICATIONS FIELDS ===
    val emergencyEmployeeFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val emergencyVisitorFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    /**
     * Emergency notifications split into an employee child and a visitor child. Each is typed with
     * BuiltinTypes.getProductFeature(), takes no argument, and reads only "enabled".
     */
    val emergencyNotificationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("emergencyNotificationsForEmployees", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), emptyList(), emergencyEmployeeFields),
        r_2("emergencyNotificationsForVisitors", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), emptyList(), emergencyVisitorFields)
    )

    /**
     * This list sits under communications.employeeGroups, which takes no argument. The top-level
     * employeeGroups entry uses the separate employeeGroupFields and takes locationId. Both hold
     * only "enabled", but they can be changed independently.
     */
    val employeeGroupListFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val messageLogFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val templateFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    /**
     * availableChannels has no child list, so it is selected as a leaf. Its type is built from
     * ChannelNameEnum through u_2 and h0_2.a, not from BuiltinTypes.booleanScalar.
     */
    val notificationChannelFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("availableChannels", h0_2.a(u_2(h0_2.a(ChannelNameEnum.channelNameInstance))),
            null, emptyList(), emptyList(), emptyList())
    )

    val takeoverFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList())
    )

    /**
     * Among the communications children, only takeovers carries its own locationId argument.
     * "create" here is a plain boolean leaf, unlike the "create" entries under the virtual front
     * desk, which have child lists.
     */
    val communicationsFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("emergencyNotifications", h0_2.a(EmergencyNotificationsProductFeatureType.type),
            null, emptyList(), emptyList(), emergencyNotificationFields),
        r_2("employeeGroups", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), emptyList(), employeeGroupListFields),
        r_2("create", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("messageLog", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), emptyList(), messageLogFields),
        r_2("templates", h0_2.a(TemplatesProductFeatureType.type),
            null, emptyList(), emptyList(), templateFields),
        r_2("notificationChannels", h0_2.a(NotificationChannelProductFeatureType.type),
            null, emptyList(), emptyList(), notificationChannelFields),
        r_2("takeovers", h0_2.a(TakeoversProductFeatureType.type),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), takeoverFields)
    )

    /**
     * Each of these one-field lists holds only "enabled" and is named by a single entry. To give a
     * feature more fields, edit its own list; no shared list is involved.
     */
    val autoSignInFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val deliveriesOnMapsFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val deliveryListFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val deliveryNotificationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val editDeliveriesFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val scanDeliveriesFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val viewAllDeliveriesFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    /**
     * All six delivery sub-features repeat the locationId argument. Each has a flat child list
     * holding only "enabled".
     */
    val deliveryFeatureFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("deliveriesOnMaps", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), deliveriesOnMapsFields),
        r_2("deliveryList", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), deliveryListFields),
        r_2("deliveryNotifications", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), deliveryNotificationFields),
        r_2("editDeliveries", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), editDeliveriesFields),
        r_2("scanDeliveries", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), scanDeliveriesFields),
        r_2("viewAllDeliveries", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), viewAllDeliveriesFields)
    )

    val neighborhoodFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList())
    )
    val amenitiesFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    /**
     * neighborhood and amenities each take locationId, like the desks entry that contains them.
     */
    val deskFeatureFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("neighborhood", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), neighborhoodFields),
        r_2("amenities", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), amenitiesFields)
    )

    val autoAssignmentFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val partialDayBookingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val viewBookingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val bookingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val bookingHoursFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val checkingInFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val editingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val cancelingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    /**
     * Every desk-reservation sub-feature repeats the locationId argument, and each one is a single
     * "enabled" leaf list. "view" is backed by viewBookingFields; its name does not follow the
     * field name.
     */
    val deskReservationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("autoAssignment", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), autoAssignmentFields),
        r_2("partialDayBooking", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), partialDayBookingFields),
        r_2("view", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), viewBookingFields),
        r_2("booking", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), bookingFields),
        r_2("bookingHours", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), bookingHoursFields),
        r_2("checkingIn", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), checkingInFields),
        r_2("editing", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), editingFields),
        r_2("canceling", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), cancelingFields)
    )

    val doorFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val editInviteFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val workplaceAttendancePolicyFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList())
    )

    /**
     * employeeAttendance reads a second boolean leaf, showAttendancePerformanceBanner, beside
     * "enabled". It also reads a nested workplaceAttendancePolicy feature that takes no argument.
     */
    val employeeAttendanceFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("showAttendancePerformanceBanner", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("workplaceAttendancePolicy", h0_2.a(WorkplaceAttendancePolicyFeature.type),
            null, emptyList(), emptyList(), workplaceAttendancePolicyFields)
    )

    val employeeDirectoryFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val employeeFavoritingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val employeeGroupFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val employeePhotoFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val employeePrivateDataFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val employeeRegistrationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val employeeSchedulingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val employeeSignInStatusFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val debugSettingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val inviteListFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val inviteVisitorsFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val healthCheckVerificationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val mapFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val mapPointOfInterestFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val mobileBrandingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val nearbyPassportPresenceFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val nearVisitRegistrationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val passportStampFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val propertyPassFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))
    val receivePassportNotificationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val roomMeetingBookingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val roomMeetingCheckingInFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    /**
     * The field names booking and checkingIn also appear under deskReservations. Room meetings
     * build them from their own lists, so changing one parent's children leaves the other alone.
     * Both children repeat the locationId argument.
     */
    val roomMeetingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("booking", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), roomMeetingBookingFields),
        r_2("checkingIn", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), roomMeetingCheckingInFields)
    )

    val schedulingLimitFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val testResultVerificationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val ticketingFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val touchlessSignInFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val vaccinationVerificationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val viewAllVisitorFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList())
    )

    /**
     * A GraphQL union is read through __typename plus one inline fragment per member type. Each
     * type-name string here must match a member of VirtualFrontDeskSessionCreatableReasonUnion
     * exactly for its fragment to apply. The creatable member reads
     * ClosesAtSelections.closesAtFields and the uncreatable member reads
     * VirtualFrontDeskStatusSelections.statusFields.
     */
    val virtualFrontDeskReasonFields = listOf(
        r_2("__typename", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        s_2("VirtualFrontDeskSessionCreatableMetadata",
            listOf("VirtualFrontDeskSessionCreatableMetadata"),
            emptyList(), ClosesAtSelections.closesAtFields),
        s_2("VirtualFrontDeskSessionUnCreatableMetadata",
            listOf("VirtualFrontDeskSessionUnCreatableMetadata"),
            emptyList(), VirtualFrontDeskStatusSelections.statusFields)
    )

    /**
     * "reason" is typed with the union, so its children must be __typename plus per-member
     * fragments, as in virtualFrontDeskReasonFields.
     */
    val virtualFrontDeskCreateReasonFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("reason", h0_2.a(VirtualFrontDeskSessionCreatableReasonUnion.type),
            null, emptyList(), emptyList(), virtualFrontDeskReasonFields)
    )

    /**
     * The "create" entry passes VirtualFrontDeskCreatableType.type as it is, without the h0_2.a
     * wrapping most other entries get. Its child list is the enabled/reason pair in
     * virtualFrontDeskCreateReasonFields.
     */
    val visitorCallInitiationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("create", VirtualFrontDeskCreatableType.type, null, emptyList(), emptyList(), virtualFrontDeskCreateReasonFields)
    )

    /**
     * This has the same content as virtualFrontDeskReasonFields but is its own list, used only on
     * the employee-call path. Editing one leaves the other unchanged, so keep both in step if the
     * visitor and employee reason shapes should stay alike.
     */
    val virtualFrontDeskMetadataFields = listOf(
        r_2("__typename", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        s_2("VirtualFrontDeskSessionCreatableMetadata",
            listOf("VirtualFrontDeskSessionCreatableMetadata"),
            emptyList(), ClosesAtSelections.closesAtFields),
        s_2("VirtualFrontDeskSessionUnCreatableMetadata",
            listOf("VirtualFrontDeskSessionUnCreatableMetadata"),
            emptyList(), VirtualFrontDeskStatusSelections.statusFields)
    )

    val employeeCallInitiationReasonFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("reason", h0_2.a(VirtualFrontDeskSessionCreatableReasonUnion.type),
            null, emptyList(), emptyList(), virtualFrontDeskMetadataFields)
    )

    /**
     * As on the visitor path, "create" takes VirtualFrontDeskCreatableType.type without h0_2.a.
     * Its reason branch reads virtualFrontDeskMetadataFields rather than
     * virtualFrontDeskReasonFields.
     */
    val employeeCallInitiationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("create", VirtualFrontDeskCreatableType.type, null, emptyList(), emptyList(), employeeCallInitiationReasonFields)
    )

    val employeeCallAnsweringFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    /**
     * Of the three mobile children, the two call-initiation ones are typed
     * VirtualFrontDeskCreatableProductFeatureType and carry a "create" branch. Call answering uses
     * the generic product feature type and reads only "enabled". None of the three carries its own
     * argument.
     */
    val virtualFrontDeskFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("visitorCallInitiationFromMobile", h0_2.a(VirtualFrontDeskCreatableProductFeatureType.type),
            null, emptyList(), emptyList(), visitorCallInitiationFields),
        r_2("employeeCallInitiationFromMobile", h0_2.a(VirtualFrontDeskCreatableProductFeatureType.type),
            null, emptyList(), emptyList(), employeeCallInitiationFields),
        r_2("employeeCallAnsweringFromMobile", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), emptyList(), employeeCallAnsweringFields)
    )

    val visitorListFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val visitorNotificationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val visitorsOnMapsFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    // === OTHER FEATURES ===
    val underMaintenanceFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val mobilePhoneNumberFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    val primaryLocationFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    /**
     * mobilePhoneNumber and primaryLocation take no argument. primaryLocation is typed
     * PrimaryLocationProductFeatureType, while mobilePhoneNumber uses the generic product feature
     * type.
     */
    val userProfileEditFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("mobilePhoneNumber", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), emptyList(), mobilePhoneNumberFields),
        r_2("primaryLocation", h0_2.a(PrimaryLocationProductFeatureType.type),
            null, emptyList(), emptyList(), primaryLocationFields)
    )

    /**
     * "edit" passes EditUserProfileProductFeatureType.type without h0_2.a, unlike the "enabled"
     * leaf beside it.
     */
    val userProfileFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("edit", EditUserProfileProductFeatureType.type, null, emptyList(), emptyList(), userProfileEditFields)
    )

    /**
     * featureConfigFields below lists every top-level feature built above. Most take a locationId
     * argument, but inviteList, nearbyPassportPresence, nearVisitRegistration, passportStamps,
     * touchlessSignIn and userProfile take none. A list declared here but named by no parent is
     * never reached from featureConfigRootFields.
     */
    val workplaceInviteFields = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()))

    // === TOP LEVEL FEATURE CONFIG ===
    val featureConfigFields = listOf(
        r_2("communications", h0_2.a(CommunicationsProductFeatureType.type),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), communicationsFields),
        r_2("autoSignIn", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), autoSignInFields),
        r_2("deliveries", h0_2.a(DeliveriesProductFeatureType.type),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), deliveryFeatureFields),
        r_2("desks", h0_2.a(DesksProductFeatureType.type),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), deskFeatureFields),
        r_2("deskReservations", h0_2.a(DeskReservationsProductFeatureType.type),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), deskReservationFields),
        r_2("doors", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), doorFields),
        r_2("editInvites", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), editInviteFields),
        r_2("employeeAttendance", h0_2.a(EmployeeAttendanceProductFeatureType.type),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), employeeAttendanceFields),
        r_2("employeeDirectory", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), employeeDirectoryFields),
        r_2("employeeFavoriting", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), employeeFavoritingFields),
        r_2("employeeGroups", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), employeeGroupFields),
        r_2("employeePhotos", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), employeePhotoFields),
        r_2("employeePrivateData", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), employeePrivateDataFields),
        r_2("employeeRegistration", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), employeeRegistrationFields),
        r_2("employeeScheduling", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), employeeSchedulingFields),
        r_2("employeeSignInStatus", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), employeeSignInStatusFields),
        r_2("envoyDebugSettings", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), debugSettingFields),
        r_2("inviteList", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), emptyList(), inviteListFields),
        r_2("inviteVisitors", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), inviteVisitorsFields),
        r_2("healthCheckVerification", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), healthCheckVerificationFields),
        r_2("maps", h0_2.a(MapsProductFeatureType.type),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), mapFields),
        r_2("mapsPointOfInterest", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), mapPointOfInterestFields),
        r_2("mobileBranding", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), mobileBrandingFields),
        r_2("nearbyPassportPresence", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), emptyList(), nearbyPassportPresenceFields),
        r_2("nearVisitRegistration", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), emptyList(), nearVisitRegistrationFields),
        r_2("passportStamps", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), emptyList(), passportStampFields),
        r_2("propertyPass", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), propertyPassFields),
        r_2("receivePassportNotifications", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), receivePassportNotificationFields),
        r_2("roomMeetings", h0_2.a(RoomMeetingsProductFeature.type),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), roomMeetingFields),
        r_2("schedulingLimits", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), schedulingLimitFields),
        r_2("testResultVerification", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), testResultVerificationFields),
        r_2("ticketing", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), ticketingFields),
        r_2("touchlessSignIn", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), emptyList(), touchlessSignInFields),
        r_2("vaccinationVerification", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), vaccinationVerificationFields),
        r_2("viewAllVisitors", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), viewAllVisitorFields),
        r_2("virtualFrontDesk", h0_2.a(VirtualFrontDeskProductFeature.type),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), virtualFrontDeskFields),
        r_2("visitorList", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), visitorListFields),
        r_2("visitorNotifications", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), visitorNotificationFields),
        r_2("visitorsOnMaps", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), visitorsOnMapsFields),
        r_2("underMaintenance", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), underMaintenanceFields),
        r_2("userProfile", h0_2.a(UserProfileProductFeatureType.type),
            null, emptyList(), emptyList(), userProfileFields),
        r_2("workplaceInvites", h0_2.a(BuiltinTypes.getProductFeature()),
            null, emptyList(), ArgumentLists.singleArgument("locationId", y_2("locationId")), workplaceInviteFields)
    )

    /**
     * featureConfig is the only root entry and takes no argument. Location scoping sits on the
     * individual features inside featureConfigFields. This must stay the last property because it
     * names featureConfigFields.
     */
    val featureConfigRootFields = listOf(
        r_2("featureConfig", h0_2.a(FeatureConfig.type),
            null, emptyList(), emptyList(), featureConfigFields)
    )
}
