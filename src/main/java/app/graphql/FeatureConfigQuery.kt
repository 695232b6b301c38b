/*
 * Builds the query that fetches the feature flags for one location in a single request.
 * serializeVariables writes the only variable, locationId, and document() refers to it as
 * $locationId in most flag fields, so one value scopes all of those flags. Some flags, such as
 * inviteList, touchlessSignIn and the communications parent featureConfig itself, take no
 * argument. FeatureConfigAdapter2 turns the reply into FeatureConfigData, and rootField attaches
 * the field tree from FeatureConfigDefinitions to the schema's query type.
 */
package app.graphql

import app.graphql.adapter.FeatureConfigAdapter2
import app.graphql2.FeatureConfigDefinitions
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * As a data class, equality and hash come from locationId, so queries for the same location
 * compare equal.
 */
data class FeatureConfigQuery (val locationId: String) : Query<FeatureConfigData> {
    /**
     * obj(false) reads the reply object directly, without buffering it first.
     */
    override fun adapter(): Adapter<FeatureConfigData> = FeatureConfigAdapter2.obj(false)

    /**
     * This id is tied to the exact document text below, so changing the document without changing
     * the id leaves them out of step.
     */
    override fun id(): String = "dcc15fbcc7d568533897664e84766752f482d5667c75db8d8567040fd5ddefea"

    override fun name(): String = "FeatureConfigQuery"

    /**
     * Almost every flag is an object with an enabled field, and some have nested sub-flags. In the
     * two call-initiation blocks, reason selects __typename plus two fragments, so the reply
     * carries its concrete type. A creatable reason brings virtualFrontDeskClosesAt, and an
     * uncreatable one brings reason and virtualFrontDeskOpensAt. Adding or removing a flag here
     * needs matching changes in FeatureConfigAdapter2 and FeatureConfigDefinitions.
     */
    override fun document(): String = "query FeatureConfigQuery(\$locationId: ID!) { featureConfig { communications(locationId: \$locationId) { enabled emergencyNotifications { enabled emergencyNotificationsForEmployees { enabled } emergencyNotificationsForVisitors { enabled } } employeeGroups { enabled } create messageLog { enabled } templates { enabled } notificationChannels { enabled availableChannels } takeovers(locationId: \$locationId) { enabled } } autoSignIn(locationId: \$locationId) { enabled } deliveries(locationId: \$locationId) { enabled deliveriesOnMaps(locationId: \$locationId) { enabled } deliveryList(locationId: \$locationId) { enabled } deliveryNotifications(locationId: \$locationId) { enabled } editDeliveries(locationId: \$locationId) { enabled } scanDeliveries(locationId: \$locationId) { enabled } viewAllDeliveries(locationId: \$locationId) { enabled } } desks(locationId: \$locationId) { enabled neighborhood(locationId: \$locationId) { enabled } amenities(locationId: \$locationId) { enabled } } deskReservations(locationId: \$locationId) { enabled autoAssignment(locationId: \$locationId) { enabled } partialDayBooking(locationId: \$locationId) { enabled } view(locationId: \$locationId) { enabled } booking(locationId: \$locationId) { enabled } bookingHours(locationId: \$locationId) { enabled } checkingIn(locationId: \$locationId) { enabled } editing(locationId: \$locationId) { enabled } canceling(locationId: \$locationId) { enabled } } doors(locationId: \$locationId) { enabled } editInvites(locationId: \$locationId) { enabled } employeeAttendance(locationId: \$locationId) { enabled showAttendancePerformanceBanner workplaceAttendancePolicy { enabled } } employeeDirectory(locationId: \$locationId) { enabled } employeeFavoriting(locationId: \$locationId) { enabled } employeeGroups(locationId: \$locationId) { enabled } employeePhotos(locationId: \$locationId) { enabled } employeePrivateData(locationId: \$locationId) { enabled } employeeRegistration(locationId: \$locationId) { enabled } employeeScheduling(locationId: \$locationId) { enabled } employeeSignInStatus(locationId: \$locationId) { enabled } envoyDebugSettings(locationId: \$locationId) { enabled } inviteList { enabled } inviteVisitors(locationId: \$locationId) { enabled } healthCheckVerification(locationId: \$locationId) { enabled } maps(locationId: \$locationId) { enabled } mapsPointOfInterest(locationId: \$locationId) { enabled } mobileBranding(locationId: \$locationId) { enabled } nearbyPassportPresence { enabled } nearVisitRegistration { enabled } passportStamps { enabled } propertyPass(locationId: \$locationId) { enabled } receivePassportNotifications(locationId: \$locationId) { enabled } roomMeetings(locationId: \$locationId) { enabled booking(locationId: \$locationId) { enabled } checkingIn(locationId: \$locationId) { enabled } } schedulingLimits(locationId: \$locationId) { enabled } testResultVerification(locationId: \$locationId) { enabled } ticketing(locationId: \$locationId) { enabled } touchlessSignIn { enabled } vaccinationVerification(locationId: \$locationId) { enabled } viewAllVisitors(locationId: \$locationId) { enabled } virtualFrontDesk(locationId: \$locationId) { enabled visitorCallInitiationFromMobile { enabled create { enabled reason { __typename ...VirtualFrontDeskSessionCreatableMetadataFragment ...VirtualFrontDeskSessionUnCreatableMetadataFragment } } } employeeCallInitiationFromMobile { enabled create { enabled reason { __typename ...VirtualFrontDeskSessionCreatableMetadataFragment ...VirtualFrontDeskSessionUnCreatableMetadataFragment } } } employeeCallAnsweringFromMobile { enabled } } visitorList(locationId: \$locationId) { enabled } visitorNotifications(locationId: \$locationId) { enabled } visitorsOnMaps(locationId: \$locationId) { enabled } underMaintenance(locationId: \$locationId) { enabled } userProfile { enabled edit { enabled mobilePhoneNumber { enabled } primaryLocation { enabled } } } workplaceInvites(locationId: \$locationId) { enabled } } }  fragment VirtualFrontDeskSessionCreatableMetadataFragment on VirtualFrontDeskSessionCreatableMetadata { virtualFrontDeskClosesAt }  fragment VirtualFrontDeskSessionUnCreatableMetadataFragment on VirtualFrontDeskSessionUnCreatableMetadata { reason virtualFrontDeskOpensAt }"


    override fun rootField(): CompiledField {
        val type = app.schema.Query.type
        // The root field is named data and typed as the schema's query type, and it holds the
        // featureConfig selections.
        return CompiledField.Builder("data", app.schema.Query.type).selections(FeatureConfigDefinitions.featureConfigRootFields).build()


    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The locationId is written once. For example, with the value L1, every field in
        // document() that passes $locationId is evaluated for L1.
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, locationId)
    }
}
