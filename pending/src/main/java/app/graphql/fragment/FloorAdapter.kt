package app.graphql.fragment

/**
 * Reads and writes the fields of a [Floor3].
 */
object FloorAdapter : Adapter<Floor3> {
  /**
   * Indices returned by selectName index into this list, so its order must match the when branches
   * below.
   */
  val RESPONSE_NAMES = listOf("id", "name", "building", "floorPlanUrl", "floorNumber")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Floor3 {
    var id: String? = null
    var name: String? = null
    var building: String? = null
    var floorPlanUrl: String? = null
    var floorNumber: Int? = null

    // Reads fields until selectName returns anything other than 0 to 4.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        2 -> building = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> floorPlanUrl = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> floorNumber = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id, name or floorNumber throws NullPointerException here, while building and
    // floorPlanUrl may stay null.
    return Floor3(
      id = id!!,
      name = name!!,
      building = building,
      floorPlanUrl = floorPlanUrl,
      floorNumber = floorNumber!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Floor3) {
    writer.name("id")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("building")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.building)
    writer.name("floorPlanUrl")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.floorPlanUrl)
    writer.name("floorNumber")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.floorNumber)
  }
}
