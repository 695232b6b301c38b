package app.graphql.fragment

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import app.util2.singletonList2

/**
 * Used only through its companion; read is called without creating an instance.
 */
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
                        room = Adapters.nullable(Adapters.obj(RoomDetailsAdapter, true)).fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }
            // room stays null when the "room" key never appears.
            return RoomMapFeatureFragment(
                room = room
            )
        }
    }
}
