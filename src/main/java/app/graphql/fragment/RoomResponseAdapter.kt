/*
 * Reads a RoomMapFeatureFragment from a JSON object whose only recognized key is room, through a
 * static read function. The room value goes through RoomDetailsAdapter wrapped in obj(true) and
 * nullable(), so a JSON null or a missing room key leaves room null instead of throwing.
 */
package app.graphql.fragment

import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class RoomResponseAdapter : Adapter<RoomMapFeatureFragment> {
    companion object {
        @JvmField
        val keys = singletonList2("room")

        @JvmStatic
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomMapFeatureFragment {
            var room: Room3? = null
            while(true) {
                when(reader.selectName(keys)){
                    0 -> {
                        // If the room key appears more than once, the last value read wins.
                        room = RoomDetailsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }
            return RoomMapFeatureFragment(
                room = room
            )
        }
    }
}
