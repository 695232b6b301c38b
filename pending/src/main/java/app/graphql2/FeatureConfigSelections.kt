package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.ClosesAtSelections
import app.graphql.selections.VirtualFrontDeskStatusSelections
import app.schema.BuiltinTypes
import app.schema.FeatureConfig
import app.schema.VirtualFrontDeskCreatableProductFeatureType
import app.schema.VirtualFrontDeskCreatableType
import app.schema.VirtualFrontDeskProductFeature
import app.schema.VirtualFrontDeskSessionCreatableReasonUnion
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Lists are declared above the lists that nest them, because object properties initialize in
 * declaration order.
 */
object FeatureConfigSelections {
    /**
     * Simple product features expose only a non-null enabled flag.
     */
    val nearbyPassportFields: List<CompiledField> = listOf(
        CompiledField.Builder("enabled", TypeAdapters.nonNull(BuiltinTypes.booleanScalar)).build()
    )

    /**
     * Holds the same single field as nearbyPassportFields but is a separate list, so editing one
     * does not change the other.
     */
    val nearVisitRegistrationFields: List<CompiledField> = listOf(
        CompiledField.Builder("enabled", TypeAdapters.nonNull(BuiltinTypes.booleanScalar)).build()
    )

    val touchlessSignInFields: List<CompiledField> = listOf(
        CompiledField.Builder("enabled", TypeAdapters.nonNull(BuiltinTypes.booleanScalar)).build()
    )

    /**
     * reason is a union, so __typename decides which fragment applies. Creatable metadata yields
     * the closing-time fields, and uncreatable metadata yields the status fields. Any other
     * typename matches neither fragment, and only __typename is returned.
     */
    val virtualFrontDeskMetadataFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
        CompiledFragment.Builder("VirtualFrontDeskSessionCreatableMetadata", listOf("VirtualFrontDeskSessionCreatableMetadata")).selections(ClosesAtSelections.closesAtFields).build(),
        CompiledFragment.Builder("VirtualFrontDeskSessionUnCreatableMetadata", listOf("VirtualFrontDeskSessionUnCreatableMetadata")).selections(VirtualFrontDeskStatusSelections.statusFields).build(),
    )

    /**
     * reason is non-null, so whenever create is present it always carries one of the union
     * members.
     */
    val virtualFrontDeskReasonFields: List<CompiledField> = listOf(
        CompiledField.Builder("enabled", TypeAdapters.nonNull(BuiltinTypes.booleanScalar)).build(),
        CompiledField.Builder("reason", TypeAdapters.nonNull(VirtualFrontDeskSessionCreatableReasonUnion.union)).selections(virtualFrontDeskMetadataFields).build(),
    )

    /**
     * create is not wrapped in nonNull, so readers must allow it to be null.
     */
    val visitorCallFields: List<CompiledField> = listOf(
        CompiledField.Builder("enabled", TypeAdapters.nonNull(BuiltinTypes.booleanScalar)).build(),
        CompiledField.Builder("create", VirtualFrontDeskCreatableType.type).selections(virtualFrontDeskReasonFields).build(),
    )

    /**
     * Same selections as virtualFrontDeskMetadataFields, held as a separate list for the employee
     * path. Edits to one do not carry over to the other.
     */
    val unCreatableMetadataFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
        CompiledFragment.Builder("VirtualFrontDeskSessionCreatableMetadata", listOf("VirtualFrontDeskSessionCreatableMetadata")).selections(ClosesAtSelections.closesAtFields).build(),
        CompiledFragment.Builder("VirtualFrontDeskSessionUnCreatableMetadata", listOf("VirtualFrontDeskSessionUnCreatableMetadata")).selections(VirtualFrontDeskStatusSelections.statusFields).build(),
    )

    /**
     * Mirrors virtualFrontDeskReasonFields but nests unCreatableMetadataFields.
     */
    val employeeReasonFields: List<CompiledField> = listOf(
        CompiledField.Builder("enabled", TypeAdapters.nonNull(BuiltinTypes.booleanScalar)).build(),
        CompiledField.Builder("reason", TypeAdapters.nonNull(VirtualFrontDeskSessionCreatableReasonUnion.union)).selections(unCreatableMetadataFields).build(),
    )

    /**
     * Employee counterpart of visitorCallFields, with the same enabled flag and nullable create.
     */
    val employeeCallFields: List<CompiledField> = listOf(
        CompiledField.Builder("enabled", TypeAdapters.nonNull(BuiltinTypes.booleanScalar)).build(),
        CompiledField.Builder("create", VirtualFrontDeskCreatableType.type).selections(employeeReasonFields).build(),
    )

    /**
     * Answering has no create step, only the enabled flag.
     */
    val callAnsweringFields: List<CompiledField> = listOf(
        CompiledField.Builder("enabled", TypeAdapters.nonNull(BuiltinTypes.booleanScalar)).build()
    )

    /**
     * The two initiation features use the creatable feature type and select create with its
     * reason. Answering uses the plain productFeature type, so it has no reason to read. All three
     * are non-null.
     */
    val mobileCallFields: List<CompiledField> = listOf(
        CompiledField.Builder("enabled", TypeAdapters.nonNull(BuiltinTypes.booleanScalar)).build(),
        CompiledField.Builder("visitorCallInitiationFromMobile", TypeAdapters.nonNull(VirtualFrontDeskCreatableProductFeatureType.type)).selections(visitorCallFields).build(),
        CompiledField.Builder("employeeCallInitiationFromMobile", TypeAdapters.nonNull(VirtualFrontDeskCreatableProductFeatureType.type)).selections(employeeCallFields).build(),
        CompiledField.Builder("employeeCallAnsweringFromMobile", TypeAdapters.nonNull(BuiltinTypes.productFeature)).selections(callAnsweringFields).build(),
    )

    /**
     * Only virtualFrontDesk takes an argument, locationId. The other features are fetched without
     * one.
     */
    val virtualFrontDeskFields: List<CompiledField> = listOf(
        CompiledField.Builder("nearbyPassportPresence", TypeAdapters.nonNull(BuiltinTypes.productFeature)).selections(nearbyPassportFields).build(),
        CompiledField.Builder("nearVisitRegistration", TypeAdapters.nonNull(BuiltinTypes.productFeature)).selections(nearVisitRegistrationFields).build(),
        CompiledField.Builder("touchlessSignIn", TypeAdapters.nonNull(BuiltinTypes.productFeature)).selections(touchlessSignInFields).build(),
        CompiledField.Builder("virtualFrontDesk", TypeAdapters.nonNull(VirtualFrontDeskProductFeature.type)).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(mobileCallFields).build(),
    )

    /**
     * The root takes no arguments. Location scoping happens only on the nested virtualFrontDesk
     * field.
     */
    val featureConfigField: List<CompiledField> = listOf(
        CompiledField.Builder("featureConfig", TypeAdapters.nonNull(FeatureConfig.type)).selections(virtualFrontDeskFields).build()
    )
}
