/*
 * Query result holding a template list that may be null; toString prints it as Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class UserDocumentTemplatesData(
    val userDocumentTemplates: List<UserDocumentTemplate>?
) : Query.Data {
    override fun toString(): String {
        return "Data(userDocumentTemplates=$userDocumentTemplates)"
    }
}
