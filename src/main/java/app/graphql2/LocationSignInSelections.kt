/*
 * Declares the sign-in form request for one location: locations(id: [$locationId]) → id and flows
 * → each flow's id, names, enabled, additionalGuests and signInFieldPage → the page's enabled,
 * position and signInFields → each field definition. Only plain fields are selected, with no
 * fragments and no __typename. The vals run from the innermost level outward, because each is
 * nested in the next and object properties initialize in textual order.
 */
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
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable

object LocationSignInSelections {
    /**
     * Selections for each SignInField in a page's signInFields list.
     */
    val fieldDefinitionSelections = run {
        val empty = emptyList<Nothing>()
        // These vals hold the raw scalars; each field below either passes one as is (identifier,
        // localized) or wraps it with toFieldType().
        val stringType = BuiltinTypes.stringScalar
        val intType = BuiltinTypes.intScalar
        val booleanType = BuiltinTypes.booleanScalar
        // kind is typed by FieldKind, position is an int, required and allowVisitorRespondents are
        // booleans, and options is a list of strings; every builder sets condition, arguments and
        // selections to empty.
        listOf(
            CompiledField.Builder("identifier", stringType).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("kind", FieldKind.type.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("localized", stringType).condition(empty).arguments(empty).selections(empty).build(),  // nullable -> directly
            CompiledField.Builder("name", stringType.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("position", intType.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("required", booleanType.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("allowVisitorRespondents", booleanType.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("options", stringType.toFieldType().toListType()).condition(empty).arguments(empty).selections(empty).build(),
        )
    }
    /**
     * Selections for a flow's signInFieldPage object: its enabled flag, its position and the
     * nested signInFields list.
     */
    val signInFieldsSelections = run {
        val empty = emptyList<Nothing>()
        listOf(
            CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("position", BuiltinTypes.intScalar.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("signInFields", SignInField.type.toFieldType().toListType()).condition(empty).arguments(empty).selections(fieldDefinitionSelections).build(),
        )
    }
    /**
     * Selections for each element of a location's flows list, ending with the signInFieldPage
     * object built above.
     */
    val signInFieldPageSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar
        val idType = BuiltinTypes.jsIdScalar
        listOf(
            CompiledField.Builder("id", idType.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("name", stringType.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("localizedName", stringType).condition(empty).arguments(empty).selections(empty).build(),  // nullable -> directly
            CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("additionalGuests", BuiltinTypes.booleanScalar.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledField.Builder("signInFieldPage", SignInFieldPage.type.toFieldType()).condition(empty).arguments(empty).selections(signInFieldsSelections).build(),
        )
    }
    /**
     * Selections for each location: its id and its flows list.
     */
    val flowsSelections = run {
        val empty = emptyList<Nothing>()
        val idType = BuiltinTypes.jsIdScalar
        listOf(
            CompiledField.Builder("id", idType.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),

            CompiledField.Builder("flows", Flow.type.toFieldType().toListType()).condition(empty).arguments(empty).selections(signInFieldPageSelections).build(),
        )
    }
    /**
     * The id argument value is a one-element list holding $locationId, so the variables map
     * carries a single locationId rather than a list.
     */
    val locationsSelections = singletonList2(
        CompiledField.Builder("locations", LocationType2.type.toFieldType().toListType()).arguments(singletonList2(CompiledArgument.Builder("id", singletonList2(CompiledVariable("locationId"))).build())).selections(flowsSelections).build(),
    )
}
