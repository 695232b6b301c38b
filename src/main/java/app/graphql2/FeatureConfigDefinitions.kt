/*
 * Builds the whole selection tree for a GraphQL featureConfig query as Apollo Kotlin compiled
 * selections: which feature flags are requested, what schema type each one carries, and which ones
 * take a locationId argument. Every property is a list of CompiledField or CompiledFragment
 * entries, and a parent entry points at its child list through selections(...).
 * featureConfigRootFields, at the bottom, is the entry point: its featureConfig field pulls in
 * featureConfigFields and, through it, every other list in the object. Kotlin initializes an
 * object's properties in declaration order, so each child list must sit above the list that uses
 * it. Almost every leaf is a non-null boolean named enabled, so most features reduce to on or off,
 * and many of them are scoped to the operation's locationId variable.
 */
package app.graphql2

import app.format.CollectionFormatter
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
import app.schema.PrimaryLocationProductFeatureType
import app.schema.RoomMeetingsProductFeature
import app.schema.TakeoversProductFeatureType
import app.schema.TemplatesProductFeatureType
import app.schema.UserProfileProductFeatureType
import app.schema.VirtualFrontDeskCreatableProductFeatureType
import app.schema.VirtualFrontDeskCreatableType
import app.schema.VirtualFrontDeskProductFeature
import app.schema.VirtualFrontDeskSessionCreatableReasonUnion
import app.schema.WorkplaceAttendancePolicyFeature
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

/**
 * Holds no mutable state. Each property is a val list that is built once, in declaration order,
 * when the object is first accessed, and lists are shared by reference. A list named in two
 * parents is therefore the same instance in both, so editing it changes both parents.
 * ClosesAtSelections.closesAtFields and VirtualFrontDeskStatusSelections.statusFields are each
 * used this way below. A new child list has to be declared above its first user, or the parent
 * would read it before it has been assigned.
 */
object FeatureConfigDefinitions {

    // === EMERGENCY NOTIFICATIONS FIELDS ===
    val emergencyEmployeeFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * This list and emergencyEmployeeFields just above it each hold one entry. They are the leaves
     * for the two audience sub-features of emergencyNotificationFields, and each selects only a
     * non-null enabled flag.
     */
    val emergencyVisitorFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Has three entries: the feature's own enabled flag plus two nested sub-features of the
     * generic BuiltinTypes.getProductFeature() type. Every entry is non-null, so a response
     * missing any of them does not match this shape. None of these fields carries an argument of
     * its own; only the communications field that contains this subtree passes locationId.
     */
    val emergencyNotificationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("emergencyNotificationsForEmployees", BuiltinTypes.getProductFeature().notNull()).selections(emergencyEmployeeFields).build(),
        CompiledField.Builder("emergencyNotificationsForVisitors", BuiltinTypes.getProductFeature().notNull()).selections(emergencyVisitorFields).build()
    )

    /**
     * Used only by communications.employeeGroups. It is a separate list from employeeGroupFields
     * further down, which serves the top-level employeeGroups field, even though the two have
     * identical content. Editing one leaves the other unchanged.
     */
    val employeeGroupListFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Leaf of communications.messageLog, which uses the generic product feature type and so
     * selects just enabled.
     */
    val messageLogFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Leaf of communications.templates. Its parent is typed with TemplatesProductFeatureType
     * rather than the generic feature type, but only enabled is selected from it.
     */
    val templateFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * availableChannels has no child list, so it is selected as a leaf. Its type is built from
     * ChannelNameEnum through CompiledListType and h0_2.a, not from BuiltinTypes.booleanScalar.
     */
    val notificationChannelFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("availableChannels", CompiledListType(ChannelNameEnum.channelNameInstance.notNull()).notNull()).build()
    )

    /**
     * Leaf for communications.takeovers, which is the one child of communicationsFields that
     * passes a locationId argument.
     */
    val takeoverFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build()
    )

    /**
     * In the communications subtree, create is selected as a plain non-null boolean. It is a
     * scalar, so it takes no selections, while the other entries are object-typed sub-features
     * with their own child lists. Only takeovers carries an argument: a locationId bound to the
     * operation's locationId variable. Apollo includes argument values in a field's cache key, so
     * if the operation runs with locationId "L1", takeovers is keyed with "L1". A run with "L2"
     * then reads and writes a different takeovers entry, while the other children here are not
     * split by location at this level.
     */
    val communicationsFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("emergencyNotifications", EmergencyNotificationsProductFeatureType.type.notNull()).selections(emergencyNotificationFields).build(),
        CompiledField.Builder("employeeGroups", BuiltinTypes.getProductFeature().notNull()).selections(employeeGroupListFields).build(),
        CompiledField.Builder("create", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("messageLog", BuiltinTypes.getProductFeature().notNull()).selections(messageLogFields).build(),
        CompiledField.Builder("templates", TemplatesProductFeatureType.type.notNull()).selections(templateFields).build(),
        CompiledField.Builder("notificationChannels", NotificationChannelProductFeatureType.type.notNull()).selections(notificationChannelFields).build(),
        CompiledField.Builder("takeovers", TakeoversProductFeatureType.type.notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(takeoverFields).build()
    )

    /**
     * Leaf for the top-level autoSignIn feature, which passes locationId and selects only enabled.
     */
    val autoSignInFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    /**
     * This list and the five after it are the leaves of deliveryFeatureFields, one per delivery
     * sub-feature. Each selects only the non-null enabled flag.
     */
    val deliveriesOnMapsFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val deliveryListFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val deliveryNotificationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val editDeliveriesFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val scanDeliveriesFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val viewAllDeliveriesFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Every sub-feature in the deliveries subtree passes its own locationId argument, in addition
     * to the one the top-level deliveries field already receives. A single locationId variable
     * value therefore feeds seven argument slots in this subtree: one on deliveries and six here.
     * The enabled flag of deliveries itself is selected without any argument.
     */
    val deliveryFeatureFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("deliveriesOnMaps", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(deliveriesOnMapsFields).build(),
        CompiledField.Builder("deliveryList", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(deliveryListFields).build(),
        CompiledField.Builder("deliveryNotifications", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(deliveryNotificationFields).build(),
        CompiledField.Builder("editDeliveries", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(editDeliveriesFields).build(),
        CompiledField.Builder("scanDeliveries", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(scanDeliveriesFields).build(),
        CompiledField.Builder("viewAllDeliveries", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(viewAllDeliveriesFields).build()
    )

    /**
     * Leaf for desks.neighborhood. Like amenitiesFields below, it selects only enabled.
     */
    val neighborhoodFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build()
    )
    val amenitiesFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Both desk sub-features repeat the locationId argument. Their values are therefore cached per
     * location, independently of the desks field that encloses them.
     */
    val deskFeatureFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("neighborhood", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(neighborhoodFields).build(),
        CompiledField.Builder("amenities", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(amenitiesFields).build()
    )

    /**
     * This list and the seven after it are the leaves of deskReservationFields, one per
     * reservation sub-feature.
     */
    val autoAssignmentFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val partialDayBookingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    /**
     * Selected under the reservation field named view, not viewBooking. The val name has no effect
     * on the query text.
     */
    val viewBookingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val bookingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val bookingHoursFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val checkingInFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val editingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val cancelingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * All eight reservation sub-features pass locationId and select only enabled. booking and
     * checkingIn also appear in roomMeetingFields under the same field names, but they are
     * separate lists there, so changing what is selected here does not change room meetings.
     */
    val deskReservationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("autoAssignment", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(autoAssignmentFields).build(),
        CompiledField.Builder("partialDayBooking", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(partialDayBookingFields).build(),
        CompiledField.Builder("view", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(viewBookingFields).build(),
        CompiledField.Builder("booking", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(bookingFields).build(),
        CompiledField.Builder("bookingHours", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(bookingHoursFields).build(),
        CompiledField.Builder("checkingIn", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(checkingInFields).build(),
        CompiledField.Builder("editing", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(editingFields).build(),
        CompiledField.Builder("canceling", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(cancelingFields).build()
    )

    /**
     * Leaf for the top-level doors feature. editInviteFields, just below, plays the same role for
     * editInvites.
     */
    val doorFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val editInviteFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Leaf for the workplaceAttendancePolicy field. That field is typed as
     * WorkplaceAttendancePolicyFeature rather than the generic product feature, yet only enabled
     * is selected from it.
     */
    val workplaceAttendancePolicyFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build()
    )

    /**
     * Mixes two kinds of entries. showAttendancePerformanceBanner is a direct non-null boolean on
     * the attendance feature, not a nested sub-feature, so it has no child list.
     * workplaceAttendancePolicy is an object with its own list. Neither child takes an argument;
     * only the top-level employeeAttendance field passes locationId.
     */
    val employeeAttendanceFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("showAttendancePerformanceBanner", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("workplaceAttendancePolicy", WorkplaceAttendancePolicyFeature.type.notNull()).selections(workplaceAttendancePolicyFields).build()
    )

    /**
     * This list and the seven single-entry lists after it, up to employeeSignInStatusFields, are
     * each used by exactly one top-level employee feature field of the matching name.
     */
    val employeeDirectoryFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val employeeFavoritingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val employeeGroupFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val employeePhotoFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val employeePrivateDataFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val employeeRegistrationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val employeeSchedulingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val employeeSignInStatusFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Used by a top-level field whose name ends in DebugSettings rather than matching this val's
     * name. Renaming the val changes nothing in the query; renaming the field string in
     * featureConfigFields would.
     */
    val debugSettingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Its parent field, inviteList, is one of the top-level features that take no locationId
     * argument, unlike inviteVisitors, which uses the next list.
     */
    val inviteListFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val inviteVisitorsFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val healthCheckVerificationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Leaf for maps. The maps field carries the specific MapsProductFeatureType, but only enabled
     * is selected from it. mapPointOfInterestFields, below, is the separate mapsPointOfInterest
     * feature, not a child of maps.
     */
    val mapFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val mapPointOfInterestFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val mobileBrandingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    /**
     * The parents of this list, of nearVisitRegistrationFields and of passportStampFields are
     * top-level fields selected without a locationId argument. Their cached values are therefore
     * not split by location.
     */
    val nearbyPassportPresenceFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val nearVisitRegistrationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val passportStampFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    /**
     * Leaf for propertyPass, which, unlike the three lists just above, does pass locationId.
     */
    val propertyPassFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())
    val receivePassportNotificationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Leaf for roomMeetings.booking. Like the checking-in leaf after it, it is a separate list
     * from the desk reservation leaves with the same field names.
     */
    val roomMeetingBookingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val roomMeetingCheckingInFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Both room meeting sub-features pass locationId again beneath the roomMeetings field, which
     * carries the RoomMeetingsProductFeature type.
     */
    val roomMeetingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("booking", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(roomMeetingBookingFields).build(),
        CompiledField.Builder("checkingIn", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(roomMeetingCheckingInFields).build()
    )

    /**
     * This list and the four after it, up to vaccinationVerificationFields, are single-flag leaves
     * for top-level features. Of their parent fields, only touchlessSignIn is selected without a
     * locationId argument.
     */
    val schedulingLimitFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val testResultVerificationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val ticketingFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val touchlessSignInFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val vaccinationVerificationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Leaf for viewAllVisitors, which passes locationId.
     */
    val viewAllVisitorFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build()
    )

    /**
     * Selection for the reason union on the visitor path. __typename is requested so that the
     * concrete member type can be known at read time. Each CompiledFragment applies only when that
     * type is in its possible-types list. For example, a reason with __typename
     * VirtualFrontDeskSessionUnCreatableMetadata gets only the status selections, and one with
     * VirtualFrontDeskSessionCreatableMetadata gets only the closesAt selections. A member type
     * not named in either fragment yields nothing beyond __typename.
     */
    val virtualFrontDeskReasonFields = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("VirtualFrontDeskSessionCreatableMetadata", listOf("VirtualFrontDeskSessionCreatableMetadata")).selections(ClosesAtSelections.closesAtFields).build(),
        CompiledFragment.Builder("VirtualFrontDeskSessionUnCreatableMetadata", listOf("VirtualFrontDeskSessionUnCreatableMetadata")).selections(VirtualFrontDeskStatusSelections.statusFields).build()
    )

    /**
     * reason is non-null inside create, but that rule applies only when create itself is present,
     * because the enclosing create field is nullable.
     */
    val virtualFrontDeskCreateReasonFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("reason", VirtualFrontDeskSessionCreatableReasonUnion.union.notNull()).selections(virtualFrontDeskReasonFields).build()
    )

    /**
     * create is the one entry here built without notNull(), so a null create is an accepted
     * answer, and in that case nothing beneath it is read. enabled on the same feature stays
     * non-null.
     */
    val visitorCallInitiationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("create", VirtualFrontDeskCreatableType.type).selections(virtualFrontDeskCreateReasonFields).build()
    )

    /**
     * Holds the same three entries as virtualFrontDeskReasonFields but is a separate list
     * instance. It feeds the employee initiation path, so changing one of the two lists does not
     * change the other.
     */
    val virtualFrontDeskMetadataFields = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("VirtualFrontDeskSessionCreatableMetadata", listOf("VirtualFrontDeskSessionCreatableMetadata")).selections(ClosesAtSelections.closesAtFields).build(),
        CompiledFragment.Builder("VirtualFrontDeskSessionUnCreatableMetadata", listOf("VirtualFrontDeskSessionUnCreatableMetadata")).selections(VirtualFrontDeskStatusSelections.statusFields).build()
    )

    /**
     * Employee counterpart of virtualFrontDeskCreateReasonFields. It has the same two fields but
     * takes its union selections from virtualFrontDeskMetadataFields.
     */
    val employeeCallInitiationReasonFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("reason", VirtualFrontDeskSessionCreatableReasonUnion.union.notNull()).selections(virtualFrontDeskMetadataFields).build()
    )

    /**
     * As on the visitor path, create is nullable while enabled is not.
     */
    val employeeCallInitiationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("create", VirtualFrontDeskCreatableType.type).selections(employeeCallInitiationReasonFields).build()
    )

    /**
     * Answering from mobile uses the generic product feature type and has no create or reason
     * subtree, so only enabled is selected.
     */
    val employeeCallAnsweringFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * The two initiation fields share VirtualFrontDeskCreatableProductFeatureType but take
     * different child lists. The visitor and employee paths can therefore change independently.
     * None of the four entries passes an argument; only the top-level virtualFrontDesk field
     * passes locationId.
     */
    val virtualFrontDeskFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("visitorCallInitiationFromMobile", VirtualFrontDeskCreatableProductFeatureType.type.notNull()).selections(visitorCallInitiationFields).build(),
        CompiledField.Builder("employeeCallInitiationFromMobile", VirtualFrontDeskCreatableProductFeatureType.type.notNull()).selections(employeeCallInitiationFields).build(),
        CompiledField.Builder("employeeCallAnsweringFromMobile", BuiltinTypes.getProductFeature().notNull()).selections(employeeCallAnsweringFields).build()
    )

    /**
     * This list and the two after it are leaves for top-level visitor features, each of which
     * passes locationId.
     */
    val visitorListFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val visitorNotificationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val visitorsOnMapsFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    // === OTHER FEATURES ===
    val underMaintenanceFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Leaf for userProfile.edit.mobilePhoneNumber. That field uses the generic product feature
     * type and, like primaryLocation below, takes no argument.
     */
    val mobilePhoneNumberFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    val primaryLocationFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    /**
     * Groups the editable parts of the profile. mobilePhoneNumber uses the generic feature type,
     * while primaryLocation uses PrimaryLocationProductFeatureType, and both are non-null.
     */
    val userProfileEditFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("mobilePhoneNumber", BuiltinTypes.getProductFeature().notNull()).selections(mobilePhoneNumberFields).build(),
        CompiledField.Builder("primaryLocation", PrimaryLocationProductFeatureType.type.notNull()).selections(primaryLocationFields).build()
    )

    /**
     * edit is built without notNull(), so a profile whose edit feature is absent still matches
     * this shape. The userProfile field that uses this list is selected without a locationId
     * argument.
     */
    val userProfileFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("edit", EditUserProfileProductFeatureType.type).selections(userProfileEditFields).build()
    )

    /**
     * Leaf for workplaceInvites, the last entry of featureConfigFields, which passes locationId.
     */
    val workplaceInviteFields = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build())

    // === TOP LEVEL FEATURE CONFIG ===
    val featureConfigFields = listOf(
        CompiledField.Builder("communications", CommunicationsProductFeatureType.type.notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(communicationsFields).build(),
        CompiledField.Builder("autoSignIn", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(autoSignInFields).build(),
        CompiledField.Builder("deliveries", DeliveriesProductFeatureType.type.notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(deliveryFeatureFields).build(),
        CompiledField.Builder("desks", DesksProductFeatureType.type.notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(deskFeatureFields).build(),
        CompiledField.Builder("deskReservations", DeskReservationsProductFeatureType.type.notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(deskReservationFields).build(),
        CompiledField.Builder("doors", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(doorFields).build(),
        CompiledField.Builder("editInvites", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(editInviteFields).build(),
        CompiledField.Builder("employeeAttendance", EmployeeAttendanceProductFeatureType.type.notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(employeeAttendanceFields).build(),
        CompiledField.Builder("employeeDirectory", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(employeeDirectoryFields).build(),
        CompiledField.Builder("employeeFavoriting", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(employeeFavoritingFields).build(),
        CompiledField.Builder("employeeGroups", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(employeeGroupFields).build(),
        CompiledField.Builder("employeePhotos", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(employeePhotoFields).build(),
        CompiledField.Builder("employeePrivateData", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(employeePrivateDataFields).build(),
        CompiledField.Builder("employeeRegistration", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(employeeRegistrationFields).build(),
        CompiledField.Builder("employeeScheduling", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(employeeSchedulingFields).build(),
        CompiledField.Builder("employeeSignInStatus", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(employeeSignInStatusFields).build(),
        CompiledField.Builder("envoyDebugSettings", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(debugSettingFields).build(),
        CompiledField.Builder("inviteList", BuiltinTypes.getProductFeature().notNull()).selections(inviteListFields).build(),
        CompiledField.Builder("inviteVisitors", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(inviteVisitorsFields).build(),
        CompiledField.Builder("healthCheckVerification", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(healthCheckVerificationFields).build(),
        CompiledField.Builder("maps", MapsProductFeatureType.type.notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(mapFields).build(),
        CompiledField.Builder("mapsPointOfInterest", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(mapPointOfInterestFields).build(),
        CompiledField.Builder("mobileBranding", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(mobileBrandingFields).build(),
        CompiledField.Builder("nearbyPassportPresence", BuiltinTypes.getProductFeature().notNull()).selections(nearbyPassportPresenceFields).build(),
        CompiledField.Builder("nearVisitRegistration", BuiltinTypes.getProductFeature().notNull()).selections(nearVisitRegistrationFields).build(),
        CompiledField.Builder("passportStamps", BuiltinTypes.getProductFeature().notNull()).selections(passportStampFields).build(),
        CompiledField.Builder("propertyPass", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(propertyPassFields).build(),
        CompiledField.Builder("receivePassportNotifications", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(receivePassportNotificationFields).build(),
        CompiledField.Builder("roomMeetings", RoomMeetingsProductFeature.type.notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(roomMeetingFields).build(),
        CompiledField.Builder("schedulingLimits", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(schedulingLimitFields).build(),
        CompiledField.Builder("testResultVerification", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(testResultVerificationFields).build(),
        CompiledField.Builder("ticketing", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(ticketingFields).build(),
        CompiledField.Builder("touchlessSignIn", BuiltinTypes.getProductFeature().notNull()).selections(touchlessSignInFields).build(),
        CompiledField.Builder("vaccinationVerification", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(vaccinationVerificationFields).build(),
        CompiledField.Builder("viewAllVisitors", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(viewAllVisitorFields).build(),
        CompiledField.Builder("virtualFrontDesk", VirtualFrontDeskProductFeature.type.notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(virtualFrontDeskFields).build(),
        CompiledField.Builder("visitorList", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(visitorListFields).build(),
        CompiledField.Builder("visitorNotifications", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(visitorNotificationFields).build(),
        CompiledField.Builder("visitorsOnMaps", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(visitorsOnMapsFields).build(),
        CompiledField.Builder("underMaintenance", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(underMaintenanceFields).build(),
        CompiledField.Builder("userProfile", UserProfileProductFeatureType.type.notNull()).selections(userProfileFields).build(),
        CompiledField.Builder("workplaceInvites", BuiltinTypes.getProductFeature().notNull()).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(workplaceInviteFields).build()
    )

    /**
     * Single root entry. Its featureConfig field takes no arguments and selects
     * featureConfigFields, which lists 42 top-level features. Of those, 36 pass a locationId
     * argument, and inviteList, nearbyPassportPresence, nearVisitRegistration, passportStamps,
     * touchlessSignIn and userProfile do not. Every CompiledVariable in the tree refers to the
     * same variable name, locationId, so the operation's variables must include it for those
     * arguments to resolve.
     */
    val featureConfigRootFields = listOf(
        CompiledField.Builder("featureConfig", FeatureConfig.type.notNull()).selections(featureConfigFields).build()
    )
}
