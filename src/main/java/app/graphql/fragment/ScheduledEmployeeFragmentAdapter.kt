/*
 * Parses a ScheduledEmployeeFragment from a JSON object through the companion's fromJson; no
 * writer is defined here. The loop matches names by index into locals. The date goes through
 * whatever Date adapter customScalarAdapters holds for BuiltinTypes.date, and the desk is parsed
 * by DeskAdapter2 inside a buffered object. The fragment is built once the loop ends.
 */
package app.graphql.fragment

import app.schema.BuiltinTypes
import java.util.Date
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads the fields of a [ScheduledEmployeeFragment] through a static helper.
 */
abstract class ScheduledEmployeeFragmentAdapter : Adapter<ScheduledEmployeeFragment> {
  companion object {
    val RESPONSE_NAMES = listOf("id", "favorite", "email", "name", "date", "desk", "employeeId", "scheduled", "profilePictureUrl", "signInStatus")
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduledEmployeeFragment {
      var id: String? = null
      var favorite: Boolean? = null
      var email: String? = null
      var name: String? = null
      var date: Date? = null
      var desk: Desk3? = null
      var employeeId: String? = null
      var scheduled: Boolean? = null
      var profilePictureUrl: String? = null
      var signInStatus: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> favorite = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The conversion from the JSON value to Date depends entirely on the adapter registered
          // for this scalar, so changing that registration changes how dates parse.
          4 -> date = customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).fromJson(reader, customScalarAdapters)
          // obj(true) buffers the desk object because DeskAdapter2 rewinds it; nullable() lets
          // desk be JSON null.
          5 -> desk = DeskAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> employeeId = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> scheduled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> profilePictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> signInStatus = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Eight fields use !!, so a response missing any of them throws NullPointerException; only
      // desk and profilePictureUrl may stay null.
      return ScheduledEmployeeFragment(
        id = id!!,
        favorite = favorite!!,
        email = email!!,
        name = name!!,
        date = date!!,
        desk = desk,
        employeeId = employeeId!!,
        scheduled = scheduled!!,
        profilePictureUrl = profilePictureUrl,
        signInStatus = signInStatus!!,
      )
    }
  }
}
