package app.graphql2

import D.r_2
import T5.h0_2
import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.ImageURISource
import app.schema.LocationType2
import app.schema.LocalizedName
import app.schema.Organization
import app.schema.PrivacyPolicyAcceptance
import app.schema.UserRoleType
import app.schema.UserType

/**
 * Field tree for the me query, with meFields as its root. The nesting runs me → employee →
 * defaultLocation (id, name), me → organization → role → name, and me → image → uri. formattedName
 * is the only entry whose third argument is a string, "name", rather than null.
 * defaultLocationFields holds the employee's id and its defaultLocation, while locationSelections
 * holds the location's own id and name. Unlike the other queries, no list here selects __typename
 * or uses s_2, so no branch depends on the returned type. Lists are declared before the lists that
 * nest them because object properties initialize in order. Moving meSelections above uriFields,
 * for example, would leave image's selection null.
 */
object MeQuery {
    // Fields for ImageURISource type
    val uriFields = listOf(
        r_2(
            "uri",
            h0_2.a(BuiltinTypes.urlScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    // Fields for the default location
    val locationSelections = listOf(
        r_2("id", h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("name", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList())
    )

    // Employee fields
    val defaultLocationFields = listOf(
        r_2("id", h0_2.a(BuiltinTypes.intScalar), null, emptyList(), emptyList(), emptyList()),
        r_2(
            "defaultLocation",
            LocationType2.type,
            null,
            emptyList(),
            emptyList(),
            locationSelections
        )
    )

    // Role fields
    val roleFields = listOf(
        r_2(
            "name",
            LocalizedName.nameType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    // Organization fields
    val organizationFields = listOf(
        r_2("id", h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("name", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        r_2(
            "role",
            UserRoleType.type,
            null,
            emptyList(),
            emptyList(),
            roleFields
        )
    )

    // Field selections for the me query
    val meSelections = listOf(
        r_2("id", h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("formattedName", BuiltinTypes.stringScalar, "name", emptyList(), emptyList(), emptyList()),
        r_2("email", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("phoneNumber", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2(
            "passportOwnLocations",
            h0_2.a(BuiltinTypes.booleanScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2("pushNotificationEnabled", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2(
            "hideFromEmployeeSchedule",
            h0_2.a(BuiltinTypes.booleanScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "invitesPushEnabled",
            h0_2.a(BuiltinTypes.booleanScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2("companyName", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2(
            "image",
            ImageURISource.type,
            null,
            emptyList(),
            emptyList(),
            uriFields
        ),
        r_2(
            "employee",
            EmployeeType.type,
            null,
            emptyList(),
            emptyList(),
            defaultLocationFields
        ),
        r_2(
            "organization",
            Organization.type,
            null,
            emptyList(),
            emptyList(),
            organizationFields
        ),
        r_2("privacyPolicyAcceptance", PrivacyPolicyAcceptance.acceptanceType, null, emptyList(), emptyList(), emptyList()),
        r_2(
            "autoSignInPushEnabled",
            h0_2.a(BuiltinTypes.booleanScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2("intercomIdentityHash", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList())
    )

    // The root field for the query
    val meFields = listOf(
        r_2(
            "me",
            h0_2.a(UserType.type),
            null,
            emptyList(),
            emptyList(),
            meSelections
        )
    )

}
