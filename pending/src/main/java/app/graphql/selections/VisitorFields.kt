package app.graphql.selections

import D.r_2
import T5.h0_2
import ha.b_2
import app.schema.AgreementPage
import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.Flow
import app.schema.FormField
import app.schema.LocationType2
import app.schema.PassportStamp
import app.schema.Visitor2

// Compiled GraphQL selection sets for a visitor sign-in entry.
object VisitorFields {

    /**
     * The visitor entry's "employee" uses this list instead of EmployeeFields.employeeFields, so
     * only id, email and name are fetched for that employee.
     */
    val accountSelections = listOf(
        r_2("id", h0_2.a(BuiltinTypes.intScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("email", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("name", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList())
    )

    /**
     * address, latitude and longitude are built without h0_2.a, while id, name and timezone use
     * it.
     */
    val locationFields = listOf(
        r_2("id", h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("address", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("name", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("latitude", BuiltinTypes.floatScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("longitude", BuiltinTypes.floatScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("timezone", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList())
    )

    /**
     * Only the "large" value of a passport stamp is requested.
     */
    val passportStampSelections = listOf(
        r_2("large", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList())
    )

    /**
     * Each "userData" item is a field/value pair. "value" is built without h0_2.a, unlike "field".
     */
    val userDataSelections = listOf(
        r_2("field", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("value", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList())
    )

    val visitorSelections = listOf(
        r_2("avatarUrl", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("email", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("fullName", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("phoneNumber", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList())
    )

    /**
     * "agreementPage" requests only this flag.
     */
    val enabledSelections = listOf(
        r_2("enabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList())
    )

    val flowSelections = listOf(
        r_2("id", h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("name", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("agreementPage", AgreementPage.type, null, emptyList(), emptyList(), enabledSelections),
        r_2("employeeCentric", BuiltinTypes.booleanScalar, null, emptyList(), emptyList(), emptyList())
    )

    /**
     * "employee" and "visitor" are separate objects: "employee" uses accountSelections and
     * "visitor" uses visitorSelections, which selects no id. signedOutAt is built without h0_2.a,
     * unlike signedInAt.
     */
    val visitorFields = listOf(
        r_2("id", h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("employee", EmployeeType.type, null, emptyList(), emptyList(), accountSelections),
        r_2("location", LocationType2.type, null, emptyList(), emptyList(), locationFields),
        r_2("passportStamp", PassportStamp.type, null, emptyList(), emptyList(), passportStampSelections),
        r_2("photoUrl", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("signedInAt", h0_2.a(BuiltinTypes.dateTime), null, emptyList(), emptyList(), emptyList()),
        r_2("signedInVia", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("signedOutAt", BuiltinTypes.dateTime, null, emptyList(), emptyList(), emptyList()),
        r_2("userData", b_2.e(h0_2.a(FormField.type)), null, emptyList(), emptyList(), userDataSelections),
        r_2("visitor", h0_2.a(Visitor2.type), null, emptyList(), emptyList(), visitorSelections),
        r_2("flow", Flow.type, null, emptyList(), emptyList(), flowSelections),
        r_2("isDelivery", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("agreementRefused", BuiltinTypes.booleanScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("nda", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList())
    )
}
