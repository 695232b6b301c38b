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
        CompiledField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        )
    )

    /**
     * Holds the same single field as nearbyPassportFields but is a separate list, so editing one
     * does not change the other.
     */
    val nearVisitRegistrationFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        )
    )

    val touchlessSignInFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        )
    )

    /**
     * reason is a union, so __typename decides which fragment applies. Creatable metadata yields
     * the closing-time fields, and uncreatable metadata yields the status fields. Any other
     * typename matches neither fragment, and only __typename is returned.
     */
    val virtualFrontDeskMetadataFields: List<CompiledSelection> = listOf(
        CompiledField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledFragment(
            typeName        = "VirtualFrontDeskSessionCreatableMetadata",
            parentTypeNames = listOf("VirtualFrontDeskSessionCreatableMetadata"),
            condition       = emptyList(),
            fields          = ClosesAtSelections.closesAtFields,
        ),
        CompiledFragment(
            typeName        = "VirtualFrontDeskSessionUnCreatableMetadata",
            parentTypeNames = listOf("VirtualFrontDeskSessionUnCreatableMetadata"),
            condition       = emptyList(),
            fields          = VirtualFrontDeskStatusSelections.statusFields,
        ),
    )

    /**
     * reason is non-null, so whenever create is present it always carries one of the union
     * members.
     */
    val virtualFrontDeskReasonFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "reason",
            type       = TypeAdapters.nonNull(VirtualFrontDeskSessionCreatableReasonUnion.union),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = virtualFrontDeskMetadataFields,
        ),
    )

    /**
     * create is not wrapped in nonNull, so readers must allow it to be null.
     */
    val visitorCallFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "create",
            type       = VirtualFrontDeskCreatableType.type,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = virtualFrontDeskReasonFields,
        ),
    )

    /**
     * Same selections as virtualFrontDeskMetadataFields, held as a separate list for the employee
     * path. Edits to one do not carry over to the other.
     */
    val unCreatableMetadataFields: List<CompiledSelection> = listOf(
        CompiledField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledFragment(
            typeName        = "VirtualFrontDeskSessionCreatableMetadata",
            parentTypeNames = listOf("VirtualFrontDeskSessionCreatableMetadata"),
            condition       = emptyList(),
            fields          = ClosesAtSelections.closesAtFields,
        ),
        CompiledFragment(
            typeName        = "VirtualFrontDeskSessionUnCreatableMetadata",
            parentTypeNames = listOf("VirtualFrontDeskSessionUnCreatableMetadata"),
            condition       = emptyList(),
            fields          = VirtualFrontDeskStatusSelections.statusFields,
        ),
    )

    /**
     * Mirrors virtualFrontDeskReasonFields but nests unCreatableMetadataFields.
     */
    val employeeReasonFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "reason",
            type       = TypeAdapters.nonNull(VirtualFrontDeskSessionCreatableReasonUnion.union),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = unCreatableMetadataFields,
        ),
    )

    /**
     * Employee counterpart of visitorCallFields, with the same enabled flag and nullable create.
     */
    val employeeCallFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "create",
            type       = VirtualFrontDeskCreatableType.type,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = employeeReasonFields,
        ),
    )

    /**
     * Answering has no create step, only the enabled flag.
     */
    val callAnsweringFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        )
    )

    /**
     * The two initiation features use the creatable feature type and select create with its
     * reason. Answering uses the plain productFeature type, so it has no reason to read. All three
     * are non-null.
     */
    val mobileCallFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "visitorCallInitiationFromMobile",
            type       = TypeAdapters.nonNull(VirtualFrontDeskCreatableProductFeatureType.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = visitorCallFields,
        ),
        CompiledField(
            fieldName  = "employeeCallInitiationFromMobile",
            type       = TypeAdapters.nonNull(VirtualFrontDeskCreatableProductFeatureType.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = employeeCallFields,
        ),
        CompiledField(
            fieldName  = "employeeCallAnsweringFromMobile",
            type       = TypeAdapters.nonNull(BuiltinTypes.productFeature),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = callAnsweringFields,
        ),
    )

    /**
     * Only virtualFrontDesk takes an argument, locationId. The other features are fetched without
     * one.
     */
    val virtualFrontDeskFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "nearbyPassportPresence",
            type       = TypeAdapters.nonNull(BuiltinTypes.productFeature),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = nearbyPassportFields,
        ),
        CompiledField(
            fieldName  = "nearVisitRegistration",
            type       = TypeAdapters.nonNull(BuiltinTypes.productFeature),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = nearVisitRegistrationFields,
        ),
        CompiledField(
            fieldName  = "touchlessSignIn",
            type       = TypeAdapters.nonNull(BuiltinTypes.productFeature),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = touchlessSignInFields,
        ),
        CompiledField(
            fieldName  = "virtualFrontDesk",
            type       = TypeAdapters.nonNull(VirtualFrontDeskProductFeature.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId")),
            selections = mobileCallFields,
        ),
    )

    /**
     * The root takes no arguments. Location scoping happens only on the nested virtualFrontDesk
     * field.
     */
    val featureConfigField: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "featureConfig",
            type       = TypeAdapters.nonNull(FeatureConfig.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = virtualFrontDeskFields,
        )
    )
}
