package app.graphql

import app.graphql.adapter.CreateWorkplaceGroupMutationDataAdapter
import app.graphql.selections.CreateWorkplaceGroupMutationSelections
import app.graphql.type.Mutation

/**
 * members holds ids for an [ID!]! variable. It must be non-null with no null entries, though an
 * empty list still fits the type.
 */
data class CreateWorkplaceGroupMutation(
    val name: String,
    val members: ArrayList<String>,
) : D.P_2<CreateWorkplaceGroupMutationData> {
    /**
     * Returns the operation name used in b(), not the class name.
     */
    override fun name(): String = "CreateWorkplaceGroup"

    override fun id(): String = "d7d430a635c4b120b7c67b704ec4929ca671684427c6747babd201d5f925024c"

    /**
     * The fragment definition travels in the same document. Changing WorkplaceGroupFragment
     * changes this text.
     */
    override fun b(): String =
        "mutation CreateWorkplaceGroup(${'$'}name: String!, ${'$'}members: [ID!]!) { createWorkplaceGroup(name: ${'$'}name, members: ${'$'}members) { __typename ...WorkplaceGroupFragment } }  fragment WorkplaceGroupFragment on WorkplaceGroup { id name locked private canEdit canEditMembers }"

    override fun a(): D.S_2<CreateWorkplaceGroupMutationData> = D.c_2.c(CreateWorkplaceGroupMutationDataAdapter, false)

    // Root "data" field of the mutation with its selections
    override fun c(): D.r_2 {
        return D.r_2("data", Mutation.type, null, emptyList(), emptyList(), CreateWorkplaceGroupMutationSelections.root)
    }

    // Writes the name and the member ids
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("name")
        val stringAdapter = D.c_2.a
        stringAdapter.b(writer, customScalarAdapters, name)
        // Each member id goes through the same adapter that wrote name.
        writer.y("members")
        D.c_2.a(stringAdapter).e(writer, customScalarAdapters, members)
    }
}
