package app.graphql2

import app.graphql.selections.ListingFields
import app.schema.AnnouncementTemplateType
import app.schema.BuiltinTypes
import app.schema.ChannelNameEnum
import app.schema.ChannelType
import app.schema.EmployeeGroup
import app.schema.EmployeeType
import app.schema.SeatType

/**
 * The "EmployeeGroup" block draws its fields from ListingFields.fields.
 */
val employeeGroupSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "EmployeeGroup",
        listOf("EmployeeGroup"),
        emptyList(),
        ListingFields.fields
    )
)
/**
 * Employee id is typed with intScalar, while the payload's own id uses idScalar, so the two ids do
 * not share a type.
 */
val employeeSelections = listOf(
    D.r_2("id", T5.h0_2.a(BuiltinTypes.intScalar), null, emptyList(), emptyList(), emptyList()),
    D.r_2("name", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.r_2("profilePictureUrl", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList())
)
/**
 * Selected under populateAnnouncementTemplate, which takes announcementTemplateId and locationId.
 * Only defaultEmployeeGroups and defaultEmployees carry nested selections; the audience and
 * channel entries are leaves. defaultChannels is wrapped with ha.b_2.e, unlike the other defaults.
 */
val employeeGroupPayloadFields = listOf(
    D.r_2("defaultEmployeeAudiences", D.u_2(T5.h0_2.a(ChannelType.employeeAudienceType)), null, emptyList(), emptyList(), emptyList()),
    D.r_2("defaultVisitorAudiences", D.u_2(T5.h0_2.a(SeatType.visitorAudienceType)), null, emptyList(), emptyList(), emptyList()),
    D.r_2(
        "defaultEmployeeGroups",
        D.u_2(T5.h0_2.a(EmployeeGroup.type)),
        null,
        emptyList(),
        emptyList(),
        employeeGroupSelections
    ),
    D.r_2(
        "defaultEmployees",
        D.u_2(T5.h0_2.a(EmployeeType.type)),
        null,
        emptyList(),
        emptyList(),
        employeeSelections
    ),
    D.r_2("defaultChannels", ha.b_2.e(T5.h0_2.a(ChannelNameEnum.channelName)), null, emptyList(), emptyList(), emptyList()),
    D.r_2("id", T5.h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
    D.r_2("message", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.r_2("name", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.r_2("title", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.r_2("markAsSafe", T5.h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
    D.r_2("takeoverActive", T5.h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList())
)


/**
 * Root selections for the populateAnnouncementTemplate field.
 */
val populateAnnouncementTemplateField = listOf(
    D.r_2(
        "populateAnnouncementTemplate",
        T5.h0_2.a(AnnouncementTemplateType.type),
        null,
        emptyList(),
        listOf(
            D.p_2(
                "announcementTemplateId",
                D.y_2("announcementTemplateId")
            ),
            D.p_2(
                "locationId",
                D.y_2("locationId")
            )

        ),
        employeeGroupPayloadFields
    )
)
