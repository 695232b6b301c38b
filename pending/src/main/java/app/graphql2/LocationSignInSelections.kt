package app.graphql2

import app.core4.toFieldType
import app.schema.BuiltinTypes
import app.schema.FieldKind
import app.schema.Flow
import app.schema.LocationType2
import app.schema.SignInField
import app.schema.SignInFieldPage
import app.typeutil.toListType
import app.util2.singletonList2
import graphql.Argument
import graphql.ArgumentVariable
import graphql.RootField

/**
 * Each val is the selection set one level up from its name: fieldDefinitionSelections sits inside
 * signInFields, and so on up to locationsSelections, the root. Keep the innermost first, because
 * object properties initialise top to bottom.
 */
object LocationSignInSelections {
    val fieldDefinitionSelections = run {
        // List<Nothing> is a subtype of every List<T>, so one value fills the directive, argument
        // and selection slots.
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar
        val intType = BuiltinTypes.intScalar
        val booleanType = BuiltinTypes.booleanScalar
        listOf(
            RootField("identifier", stringType, null, empty, empty, empty),
            RootField("kind", FieldKind.type.toFieldType(), null, empty, empty, empty),
            RootField("localized", stringType, null, empty, empty, empty),  // nullable -> directly
            RootField("name", stringType.toFieldType(), null, empty, empty, empty),
            RootField("position", intType.toFieldType(), null, empty, empty, empty),
            RootField("required", booleanType.toFieldType(), null, empty, empty, empty),
            RootField("allowVisitorRespondents", booleanType.toFieldType(), null, empty, empty, empty),
            RootField("options", stringType.toFieldType().toListType(), null, empty, empty, empty),
        )
    }
    val signInFieldsSelections = run {
        val empty = emptyList<Nothing>()
        listOf(
            RootField("enabled", BuiltinTypes.booleanScalar.toFieldType(), null, empty, empty, empty),
            RootField("position", BuiltinTypes.intScalar.toFieldType(), null, empty, empty, empty),
            RootField("signInFields", SignInField.type.toFieldType().toListType(), null, empty, empty, fieldDefinitionSelections),
        )
    }
    val signInFieldPageSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar
        val idType = BuiltinTypes.jsIdScalar
        listOf(
            RootField("id", idType.toFieldType(), null, empty, empty, empty),
            RootField("name", stringType.toFieldType(), null, empty, empty, empty),
            RootField("localizedName", stringType, null, empty, empty, empty),  // nullable -> directly
            RootField("enabled", BuiltinTypes.booleanScalar.toFieldType(), null, empty, empty, empty),
            RootField("additionalGuests", BuiltinTypes.booleanScalar.toFieldType(), null, empty, empty, empty),
            RootField("signInFieldPage", SignInFieldPage.type.toFieldType(), null, empty, empty, signInFieldsSelections),
        )
    }
    val flowsSelections = run {
        val empty = emptyList<Nothing>()
        val idType = BuiltinTypes.jsIdScalar
        listOf(
            RootField("id", idType.toFieldType(), null, empty, empty, empty),

            RootField("flows", Flow.type.toFieldType().toListType(), null, empty, empty, signInFieldPageSelections),
        )
    }
    /**
     * The single $locationId is wrapped in a list and sent as id: [$locationId], so the caller
     * supplies one id, not a list.
     */
    val locationsSelections = singletonList2(
        RootField("locations", LocationType2.type.toFieldType().toListType(), null, emptyList(), singletonList2(Argument("id", singletonList2(ArgumentVariable("locationId")))), flowsSelections),
    )
}
