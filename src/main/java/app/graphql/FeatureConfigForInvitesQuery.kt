/*
 * Defines the feature-configuration GraphQL query for one location. The location id is the only
 * variable and feeds just the virtualFrontDesk field, while the other flags take no argument.
 * FeatureConfigAdapter decodes the reply into FeatureConfigData2, and rootField uses the compiled
 * fields from FeatureConfigSelections, rooted at the schema's Query type. That type is imported as
 * QueryType so it does not clash with Apollo's Query interface.
 */
package app.graphql

import com.apollographql.apollo3.api.Query
import app.graphql.adapter.FeatureConfigAdapter
import app.graphql2.FeatureConfigSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class FeatureConfigForInvitesQuery(
  val locationId: String
) : Query<FeatureConfigData2> {
        override fun id(): String = "7c847d58acdf048edec464c9eda61c6fe2f89baeae9ef9e30ee4ed5ac05abd32"

        override fun name(): String = "FeatureConfigForInvitesQuery"

        /**
         * Each reason may be either metadata type. Both fragments are spread next to __typename so
         * the adapter can tell which one arrived, and both are defined at the end of this same
         * string.
         */
        override fun document(): String
            =
            "query FeatureConfigForInvitesQuery(\$locationId: ID!) { featureConfig { nearbyPassportPresence { enabled } " +
            "nearVisitRegistration { enabled } touchlessSignIn { enabled } virtualFrontDesk(locationId: \$locationId) " +
            "{ enabled visitorCallInitiationFromMobile { enabled create { enabled reason { __typename ...VirtualFrontDeskSessionCreatableMetadataFragment " +
            "...VirtualFrontDeskSessionUnCreatableMetadataFragment } } } " +
            "employeeCallInitiationFromMobile { enabled create { enabled reason { __typename ...VirtualFrontDeskSessionCreatableMetadataFragment " +
            "...VirtualFrontDeskSessionUnCreatableMetadataFragment } } } employeeCallAnsweringFromMobile { enabled } } } }  " +
            "fragment VirtualFrontDeskSessionCreatableMetadataFragment on VirtualFrontDeskSessionCreatableMetadata { virtualFrontDeskClosesAt }  " +
            "fragment VirtualFrontDeskSessionUnCreatableMetadataFragment on VirtualFrontDeskSessionUnCreatableMetadata { reason virtualFrontDeskOpensAt }"

        override fun adapter(): Adapter<FeatureConfigData2> = FeatureConfigAdapter.obj(false)

        override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(FeatureConfigSelections.featureConfigField).build()

        /**
         * Only locationId is sent, written under the name that matches \$locationId in the
         * document.
         */
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
            writer.name("locationId")
            StringAdapter.toJson(writer, customScalarAdapters, locationId)
        }

    /**
     * This implements Query.Data, not Mutation.Data like the mutations. featureConfig is
     * nullable.
     */
    data class Data(
        val featureConfig: FeatureConfig?
    ) : Query.Data
}
