package app.graphql.fragment

import app.adapter.CompositeAdapter
import app.schema.Access

public object BuildingAdapter {
  public val responseKeys: List<String> = listOf("id", "type", "floors")

  /**
   * The response key "id" is stored as areaId.
   */
  public fun readBuilding(reader: H.d, customScalarAdapters: D.A_2):
      AreaMapFragment {
    var areaId: String? = null
    var type: Access? = null
    var floors: List<RoomAdapter>? = null
    while(true) {
      when(reader.U(responseKeys)) {
        0 -> areaId = D.c_2.a.a(reader, customScalarAdapters)
        // type may stay null; only areaId and floors are forced with !!.
        1 -> type = D.c_2.b(CompositeAdapter.accessAdapter).a(reader,
            customScalarAdapters)
        // The room adapter is built with true, unlike the false used elsewhere; writeBuilding must
        // match.
        2 -> floors = D.c_2.a(D.c_2.c(RoomAdapter.instance, true)).c(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AreaMapFragment(
      areaId = areaId!!,
      type = type,
      floors = floors!!
    )
  }

  public fun writeBuilding(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    value: AreaMapFragment,
  ) {
    writer.y("id")
    D.c_2.a.b(writer, customScalarAdapters, value.areaId)
    writer.y("type")
    D.c_2.b(CompositeAdapter.accessAdapter).b(writer, customScalarAdapters, value.type)
    writer.y("floors")
    D.c_2.a(D.c_2.c(RoomAdapter.instance, true)).e(writer, customScalarAdapters,
        value.floors)
  }
}
