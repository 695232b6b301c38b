package app.graphql2

import app.graphql.selections.AnnouncementSelections
import app.schema.AnnouncementType2
import app.schema.BuiltinTypes

/**
 * createAnnouncement takes "announcementInput" from the variable of the same name and returns
 * __typename plus AnnouncementSelections.announcementFields under an "Announcement" block.
 */
val announcementSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "Announcement",
        listOf("Announcement"),
        emptyList(),
        AnnouncementSelections.announcementFields
    )
)


/**
 * Root selections for the createAnnouncement field.
 */
val createAnnouncementField = listOf(
    D.r_2(
        "createAnnouncement",
        T5.h0_2.a(AnnouncementType2.type),
        null,
        emptyList(),
        ha.b_2.i("announcementInput", D.y_2("announcementInput")),
        announcementSelections
    )
)
