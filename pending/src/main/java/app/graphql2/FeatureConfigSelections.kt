package app.graphql2

import app.api.ArgumentVariable
import app.api.InlineFragment
import app.api.RootField
import app.api.Selection2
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

/**
 * Lists are declared above the lists that nest them, because object properties initialize in
 * declaration order.
 */
object FeatureConfigSelections {
    /**
     * Simple product features expose only a non-null enabled flag.
     */
    val nearbyPassportFields: List<RootField> = listOf(
        RootField(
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
    val nearVisitRegistrationFields: List<RootField> = listOf(
        RootField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        )
    )

    val touchlessSignInFields: List<RootField> = listOf(
        RootField(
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
    val virtualFrontDeskMetadataFields: List<Selection2> = listOf(
        RootField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        InlineFragment(
            typeName        = "VirtualFrontDeskSessionCreatableMetadata",
            parentTypeNames = listOf("VirtualFrontDeskSessionCreatableMetadata"),
            condition       = emptyList(),
            fields          = ClosesAtSelections.closesAtFields,
        ),
        InlineFragment(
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
    val virtualFrontDeskReasonFields: List<RootField> = listOf(
        RootField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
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
    val visitorCallFields: List<RootField> = listOf(
        RootField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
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
    val unCreatableMetadataFields: List<Selection2> = listOf(
        RootField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        InlineFragment(
            typeName        = "VirtualFrontDeskSessionCreatableMetadata",
            parentTypeNames = listOf("VirtualFrontDeskSessionCreatableMetadata"),
            condition       = emptyList(),
            fields          = ClosesAtSelections.closesAtFields,
        ),
        InlineFragment(
            typeName        = "VirtualFrontDeskSessionUnCreatableMetadata",
            parentTypeNames = listOf("VirtualFrontDeskSessionUnCreatableMetadata"),
            condition       = emptyList(),
            fields          = VirtualFrontDeskStatusSelections.statusFields,
        ),
    )

    /**
     * Mirrors virtualFrontDeskReasonFields but nests unCreatableMetadataFields.
     */
    val employeeReasonFields: List<RootField> = listOf(
        RootField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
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
    val employeeCallFields: List<RootField> = listOf(
        RootField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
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
    val callAnsweringFields: List<RootField> = listOf(
        RootField(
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
    val mobileCallFields: List<RootField> = listOf(
        RootField(
            fieldName  = "enabled",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
            fieldName  = "visitorCallInitiationFromMobile",
            type       = TypeAdapters.nonNull(VirtualFrontDeskCreatableProductFeatureType.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = visitorCallFields,
        ),
        RootField(
            fieldName  = "employeeCallInitiationFromMobile",
            type       = TypeAdapters.nonNull(VirtualFrontDeskCreatableProductFeatureType.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = employeeCallFields,
        ),
        RootField(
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
    val virtualFrontDeskFields: List<RootField> = listOf(
        RootField(
            fieldName  = "nearbyPassportPresence",
            type       = TypeAdapters.nonNull(BuiltinTypes.productFeature),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = nearbyPassportFields,
        ),
        RootField(
            fieldName  = "nearVisitRegistration",
            type       = TypeAdapters.nonNull(BuiltinTypes.productFeature),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = nearVisitRegistrationFields,
        ),
        RootField(
            fieldName  = "touchlessSignIn",
            type       = TypeAdapters.nonNull(BuiltinTypes.productFeature),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = touchlessSignInFields,
        ),
        RootField(
            fieldName  = "virtualFrontDesk",
            type       = TypeAdapters.nonNull(VirtualFrontDeskProductFeature.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("locationId", ArgumentVariable("locationId")),
            selections = mobileCallFields,
        ),
    )

    /**
     * The root takes no arguments. Location scoping happens only on the nested virtualFrontDesk
     * field.
     */
    val featureConfigField: List<RootField> = listOf(
        RootField(
            fieldName  = "featureConfig",
            type       = TypeAdapters.nonNull(FeatureConfig.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = virtualFrontDeskFields,
        )
    )
}
