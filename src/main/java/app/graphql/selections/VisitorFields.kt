/*
 * Describes one visitor sign-in entry as an Apollo compiled selection tree. visitorFields is the
 * root list, and each smaller list above it supplies the child selections of one object field:
 * employee, location, passportStamp, userData, visitor or flow. A Kotlin object initializes its
 * properties in declaration order, so these child lists must stay above visitorFields. For the
 * same reason, enabledSelections must stay above flowSelections, which nests it under
 * agreementPage.
 */
package app.graphql.selections

import app.schema.AgreementPage
import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.Flow
import app.schema.FormField
import app.schema.LocationType2
import app.schema.PassportStamp
import app.schema.Visitor2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Compiled GraphQL selection sets for a visitor sign-in entry.
object VisitorFields {

    /**
     * Used for the employee field of visitorFields. Because employee itself is nullable, the
     * required id and name apply only when an employee object is present.
     */
    val accountSelections = listOf(
        CompiledField.Builder("id", BuiltinTypes.intScalar.notNull()).build(),
        CompiledField.Builder("email", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build()
    )

    /**
     * latitude, longitude and address are nullable, so a location may come back without them.
     * name, id and timezone are required whenever a location object is returned.
     */
    val locationFields = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("address", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("latitude", BuiltinTypes.floatScalar).build(),
        CompiledField.Builder("longitude", BuiltinTypes.floatScalar).build(),
        CompiledField.Builder("timezone", BuiltinTypes.stringScalar.notNull()).build()
    )

    val passportStampSelections = listOf(
        CompiledField.Builder("large", BuiltinTypes.stringScalar).build()
    )

    /**
     * userData is typed as a nullable list of non-null FormField objects. So every element that is
     * present must have a field name, while its value may still be null.
     */
    val userDataSelections = listOf(
        CompiledField.Builder("field", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("value", BuiltinTypes.stringScalar).build()
    )

    val visitorSelections = listOf(
        CompiledField.Builder("avatarUrl", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("email", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("fullName", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("phoneNumber", BuiltinTypes.stringScalar).build()
    )

    /**
     * Used as the only selection under a flow's agreementPage. Since agreementPage is nullable, a
     * flow can return null there instead of an object with enabled.
     */
    val enabledSelections = listOf(
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build()
    )

    val flowSelections = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("agreementPage", AgreementPage.type).selections(enabledSelections).build(),
        CompiledField.Builder("employeeCentric", BuiltinTypes.booleanScalar).build()
    )

    /**
     * Fourteen fields in all: id, signedInAt, signedInVia, isDelivery and visitor are required,
     * and the rest may be null. For example, an entry can carry signedInAt with signedOutAt null,
     * and visitor must always be an object even when its four fields are all null.
     */
    val visitorFields = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("employee", EmployeeType.type).selections(accountSelections).build(),
        CompiledField.Builder("location", LocationType2.type).selections(locationFields).build(),
        CompiledField.Builder("passportStamp", PassportStamp.type).selections(passportStampSelections).build(),
        CompiledField.Builder("photoUrl", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("signedInAt", BuiltinTypes.dateTime.notNull()).build(),
        CompiledField.Builder("signedInVia", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("signedOutAt", BuiltinTypes.dateTime).build(),
        CompiledField.Builder("userData", FormField.type.notNull().list()).selections(userDataSelections).build(),
        CompiledField.Builder("visitor", Visitor2.type.notNull()).selections(visitorSelections).build(),
        CompiledField.Builder("flow", Flow.type).selections(flowSelections).build(),
        CompiledField.Builder("isDelivery", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("agreementRefused", BuiltinTypes.booleanScalar).build(),
        CompiledField.Builder("nda", BuiltinTypes.stringScalar).build()
    )
}
