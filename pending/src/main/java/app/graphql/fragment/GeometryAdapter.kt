package app.graphql.fragment

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.core4.TypeChecks
import app.schema.GeometryType

sealed class GeometryAdapter : Adapter<GeometryFragment> {
  public companion object : Adapter<GeometryFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "type")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GeometryFragment {
      var typename: String? = null
      var type: GeometryType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
          1 -> {
            val rawValue = reader.nextString()!!
            // An unrecognised raw value becomes UNKNOWN__ instead of failing, so new server types
            // still parse.
            type = GeometryType.values().find { it.rawValue == rawValue } ?:
                GeometryType.UNKNOWN__
          }
          else -> break
        }
      }
      // This fails before the type checks, because they need the concrete typename.
      check(typename != null) {
        "__typename was not found"
      }
      // Each inline fragment is read again from the start when the concrete type matches.
      val adapterContext = customScalarAdapters.adapterContext
      val onPoint: OnPoint? = if (TypeChecks.evaluate(
            TypeChecks.possibleTypes("Point"),
            adapterContext.variables(),
            typename,
            adapterContext)) {
        // Rewind so the inline adapter sees every field, not only those after __typename and type.
        reader.rewind()
        PointAdapter.fromJson(reader, customScalarAdapters)
      } else null

      val onPolygon: OnPolygon? = if (TypeChecks.evaluate(
            TypeChecks.possibleTypes("Polygon"),
            adapterContext.variables(),
            typename,
            adapterContext)) {
        reader.rewind()
        PolygonAdapter.fromJson(reader, customScalarAdapters)
      } else null

      // type!! throws when the response had no type field.
      return GeometryFragment(
        typename = typename,
        type = type!!,
        onPoint = onPoint,
        onPolygon = onPolygon
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GeometryFragment,
    ) {
      writer.name("__typename")
      Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
      writer.name("type")
      writer.value(value.type.rawValue)
      // Inline fragments write into the same object after __typename and type. Absent fragments
      // write nothing.
      if (value.onPoint != null) {
        PointAdapter.toJson(writer, customScalarAdapters, value.onPoint)
      }
      if (value.onPolygon != null) {
        PolygonAdapter.toJson(writer, customScalarAdapters, value.onPolygon)
      }
    }
  }
}
