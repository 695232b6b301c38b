/*
 * Describes the me query as Apollo compiled selections. The root, meFields, takes no arguments and
 * returns a non-null UserType read through meSelections. That selection mixes scalar fields with
 * three nested objects: image, employee and organization. Each is read through a smaller list
 * declared above it, and organization nests one level further into role. None of the three nested
 * objects is marked non-null, so each may come back null.
 */
package app.graphql2

import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.ImageURISource
import app.schema.LocationType2
import app.schema.LocalizedName
import app.schema.Organization
import app.schema.PrivacyPolicyAcceptance
import app.schema.UserRoleType
import app.schema.UserType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

/**
 * Properties initialize top to bottom, so each list must stay below the lists it nests;
 * meSelections, for instance, reads uriFields, defaultLocationFields and organizationFields.
 * Despite its name, defaultLocationFields is the employee's selection: it reads an Int id and then
 * defaultLocation through locationSelections. formattedName is aliased to name, so the response
 * carries that value under the key name. The role's name and privacyPolicyAcceptance are given
 * only a type, with no sub-selection.
 */
object MeQuery {
    // Fields for ImageURISource type
    val uriFields = listOf(
        CompiledField.Builder("uri", BuiltinTypes.urlScalar.notNull()).build()
    )

    // Fields for the default location
    val locationSelections = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build()
    )

    // Employee fields
    val defaultLocationFields = listOf(
        CompiledField.Builder("id", BuiltinTypes.intScalar.notNull()).build(),
        CompiledField.Builder("defaultLocation", LocationType2.type).selections(locationSelections).build()
    )

    // Role fields
    val roleFields = listOf(
        CompiledField.Builder("name", LocalizedName.nameType).build()
    )

    // Organization fields
    val organizationFields = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("role", UserRoleType.type).selections(roleFields).build()
    )

    // Field selections for the me query
    val meSelections = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("formattedName", BuiltinTypes.stringScalar).alias("name").build(),
        CompiledField.Builder("email", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("phoneNumber", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("passportOwnLocations", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("pushNotificationEnabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("hideFromEmployeeSchedule", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("invitesPushEnabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("companyName", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("image", ImageURISource.type).selections(uriFields).build(),
        CompiledField.Builder("employee", EmployeeType.type).selections(defaultLocationFields).build(),
        CompiledField.Builder("organization", Organization.type).selections(organizationFields).build(),
        CompiledField.Builder("privacyPolicyAcceptance", PrivacyPolicyAcceptance.acceptanceType).build(),
        CompiledField.Builder("autoSignInPushEnabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("intercomIdentityHash", BuiltinTypes.stringScalar).build()
    )

    // The root field for the query
    val meFields = listOf(
        CompiledField.Builder("me", UserType.type.notNull()).selections(meSelections).build()
    )

}
