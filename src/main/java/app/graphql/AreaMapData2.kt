/*
 * Query result holding the area map from the server, which may be null.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class AreaMapData2(val areaMap: AreaMap3?) : Query.Data {
    override fun toString(): String = "Data(areaMap=$areaMap)"
}
