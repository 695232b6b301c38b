package app.graphql.selections

import D.r_2
import T5.h0_2
import app.schema.BuiltinTypes

object DocumentApprovalSelections {
    /**
     * approvalStatus is the only entry in these files with a string ("status") as its third
     * argument; all others pass null. Only title and userDocumentTemplateId are wrapped in h0_2.a.
     */
    val documentApprovalFields = listOf<r_2>(
        r_2(
            "approvalStatus",
            BuiltinTypes.stringScalar,
            "status",
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "expirationDate",
            BuiltinTypes.date,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "title",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "userDocumentId",
            BuiltinTypes.idScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "userDocumentTemplateId",
            h0_2.a(BuiltinTypes.idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )
}
