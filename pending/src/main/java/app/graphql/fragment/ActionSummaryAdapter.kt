package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object ActionSummaryAdapter : a_2<Statistics> {
  /**
   * Each position matches a when branch below: 0 is actionCounts, 1 is attemptedCount and 2 is
   * sentCount.
   */
  val RESPONSE_NAMES: List<String> = listOf("actionCounts", "attemptedCount", "sentCount")

  override fun a(reader: d, customScalarAdapters: A_2):
      Statistics {
    var actionCounts: ArrayList<ActionCount>? = null
    var attemptedCount: AttemptedCount? = null
    var sentCount: SentCount? = null

    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> actionCounts = c_2.a(c_2.c(ActionCountAdapter, false)).c(reader, customScalarAdapters)
        1 -> attemptedCount = c_2.c(OccupancyCountsAdapter, false).a(reader, customScalarAdapters)
        2 -> sentCount = c_2.c(CapacityCountsAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // All three fields are required, so a response that lacks any of them throws
    // NullPointerException at the !!.
    return Statistics(
      actionCounts = actionCounts!!,
      attemptedCount = attemptedCount!!,
      sentCount = sentCount!!
    )
  }

  /**
   * Each key is written before its value, in the same order as RESPONSE_NAMES.
   */
  override fun b(writer: e_2, customScalarAdapters: A_2, value: Statistics) {
    writer.y("actionCounts")
    c_2.a(c_2.c(ActionCountAdapter, false)).e(writer, customScalarAdapters, value.actionCounts)
    writer.y("attemptedCount")
    c_2.c(OccupancyCountsAdapter, false).b(writer, customScalarAdapters, value.attemptedCount)
    writer.y("sentCount")
    c_2.c(CapacityCountsAdapter, false).b(writer, customScalarAdapters, value.sentCount)
  }
}
