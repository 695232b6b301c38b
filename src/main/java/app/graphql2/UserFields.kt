/*
 * Builds the compiled selections for the me query field: the non-null user's id and a page of its
 * entries, paged by the limit and page variables. Each selection is spelled out inline, with no
 * fragments or __typename fields. The lists nest bottom-up, from image sizes, form values and
 * names into each entry and then into the user.
 */
package app.graphql2

import app.schema.BuiltinTypes
import app.schema.Entry
import app.schema.FormField
import app.schema.PassportStamp
import app.schema.UserType
import app.schema.Visitor2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Both image sizes may be null.
 */
val imageSizeSelections = listOf(
    CompiledField.Builder("large", BuiltinTypes.stringScalar).build(),
    CompiledField.Builder("small", BuiltinTypes.stringScalar).build()
)
/**
 * Each form entry pairs a non-null field name with a nullable value.
 */
val fieldValueSelections = listOf(
    CompiledField.Builder("field", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledField.Builder("value", BuiltinTypes.stringScalar).build()
)
val fullNameSelections = listOf(
    CompiledField.Builder("fullName", BuiltinTypes.stringScalar).build()
)
/**
 * signedInAt and visitor are non-null for every entry, while signedOutAt, photoUrl and
 * passportStamp may be null.
 */
val userSelections = listOf(
    CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
    CompiledField.Builder("passportStamp", PassportStamp.type).selections(imageSizeSelections).build(),
    CompiledField.Builder("photoUrl", BuiltinTypes.stringScalar).build(),
    CompiledField.Builder("signedInAt", BuiltinTypes.dateTime.notNull()).build(),
    CompiledField.Builder("signedOutAt", BuiltinTypes.dateTime).build(),
    CompiledField.Builder("userData", FormField.type.notNull().list()).selections(fieldValueSelections).build(),
    CompiledField.Builder("visitor", Visitor2.type.notNull()).selections(fullNameSelections).build()
)

/**
 * entries is a nullable list of non-null entries, and the user itself selects only id beside it.
 */
val meSelections = listOf(
    CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
    CompiledField.Builder("entries", Entry.type.notNull().list()).arguments(listOf(
            CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
            CompiledArgument.Builder("page", CompiledVariable("page")).build()
        )).selections(userSelections).build()
)

/**
 * Root selections for the me field.
 */
val meField = listOf(
    CompiledField.Builder("me", UserType.type.notNull()).selections(meSelections).build()
)
