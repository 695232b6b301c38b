/*
 * Top-level data of a query response, holding its single me field.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class MeData(val me: Me) : Query.Data {
    override fun toString(): String = "Data(me=$me)"
}
