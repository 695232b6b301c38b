package app.graphql2

import app.schema.BuiltinTypes
import app.schema.Entry
import app.schema.FormField
import app.schema.PassportStamp
import app.schema.UserType
import app.schema.Visitor2

val imageSizeSelections = listOf(
    D.r_2("large", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
    D.r_2("small", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList())
)
val fieldValueSelections = listOf(
    D.r_2("field", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.r_2("value", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList())
)
val fullNameSelections = listOf(
    D.r_2("fullName", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList())
)
/**
 * Selected for each item of "entries" under me; userData returns field/value pairs, passportStamp
 * its large and small strings, and visitor only fullName.
 */
val userSelections = listOf(
    D.r_2("id", T5.h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
    D.r_2(
        "passportStamp",
        PassportStamp.type,
        null,
        emptyList(),
        emptyList(),
        imageSizeSelections
    ),
    D.r_2("photoUrl", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
    D.r_2("signedInAt", T5.h0_2.a(BuiltinTypes.dateTime), null, emptyList(), emptyList(), emptyList()),
    D.r_2("signedOutAt", BuiltinTypes.dateTime, null, emptyList(), emptyList(), emptyList()),
    D.r_2(
        "userData",
        ha.b_2.e(T5.h0_2.a(FormField.type)),
        null,
        emptyList(),
        emptyList(),
        fieldValueSelections
    ),
    D.r_2(
        "visitor",
        T5.h0_2.a(Visitor2.type),
        null,
        emptyList(),
        emptyList(),
        fullNameSelections
    )
)

/**
 * entries is paged by the "limit" and "page" variables; me itself returns only its id alongside
 * it.
 */
val meSelections = listOf(
    D.r_2("id", T5.h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
    D.r_2(
        "entries",
        ha.b_2.e(T5.h0_2.a(Entry.type)),
        null,
        emptyList(),
        listOf(
            D.p_2(
                "limit",
                D.y_2("limit")
            ),
            D.p_2(
                "page",
                D.y_2("page")
            )
        ),
        userSelections
    )
)

/**
 * Root selections for the me field.
 */
val meField = listOf(
    D.r_2(
        "me",
        T5.h0_2.a(UserType.type),
        null,
        emptyList(),
        emptyList(),
        meSelections
    )
)
