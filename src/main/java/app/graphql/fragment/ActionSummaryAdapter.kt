/*
 * Converts a Statistics value to and from a JSON object with three fields, and hands each field to
 * a nested adapter wrapped for object or list handling. fromJson gathers the fields in any order
 * into nullable locals and then requires all three. toJson writes them back in the fixed order
 * actionCounts, attemptedCount, sentCount.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ActionSummaryAdapter : Adapter<Statistics> {
  val RESPONSE_NAMES: List<String> = listOf("actionCounts", "attemptedCount", "sentCount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Statistics {
    var actionCounts: ArrayList<ActionCount>? = null
    var attemptedCount: AttemptedCount? = null
    var sentCount: SentCount? = null

    while (true) {
      // selectName returns the field's index in RESPONSE_NAMES, so branch numbers must follow that
      // list's order, and any result outside 0 to 2 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> actionCounts = ArrayList(ActionCountAdapter.obj(false).list().fromJson(reader, customScalarAdapters))
        1 -> attemptedCount = OccupancyCountsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        2 -> sentCount = CapacityCountsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All three fields are required: a missing one leaves its local null, and the !! then throws
    // NullPointerException.
    return Statistics(
      actionCounts!!,
      attemptedCount!!,
      sentCount!!
    )
  }

  /**
   * Writes only name/value pairs and never opens or closes an object, so the caller must supply
   * the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Statistics) {
    writer.name("actionCounts")
    ActionCountAdapter.obj(false).list().toJson(writer, customScalarAdapters, (value.actionCounts as List<ActionCount>))
    writer.name("attemptedCount")
    OccupancyCountsAdapter.obj(false).toJson(writer, customScalarAdapters, value.attemptedCount)
    writer.name("sentCount")
    CapacityCountsAdapter.obj(false).toJson(writer, customScalarAdapters, value.sentCount)
  }
}
