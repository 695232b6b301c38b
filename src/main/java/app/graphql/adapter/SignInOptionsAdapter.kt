/*
 * Converts between SignInFieldPage and an object with a boolean "enabled", an integer "position"
 * and a "signInFields" array. Each array element is handled by QuestionAdapter through an
 * unbuffered obj(false). SignInField is imported under the alias InviteResult. All three fields
 * are required on read, and toJson writes all three.
 */
package app.graphql.adapter

import app.graphql.SignInField as InviteResult
import app.graphql.SignInFieldPage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object SignInOptionsAdapter : Adapter<SignInFieldPage> {
  val RESPONSE_NAMES = listOf("enabled", "position", "signInFields")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SignInFieldPage {
    var enabled: Boolean? = null
    var position: Int? = null
    var signInFields: List<InviteResult>? = null
    // Each key is routed by its index in RESPONSE_NAMES: "enabled" is 0, "position" is 1 and
    // "signInFields" is 2.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> signInFields =
            QuestionAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The constructor takes the fields in the order signInFields, position, enabled, which differs
    // from the order in RESPONSE_NAMES. If any of the three is missing, its !! throws.
    return SignInFieldPage(signInFields!!, position!!, enabled!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SignInFieldPage,
  ) {
    // Fields are written in RESPONSE_NAMES order: enabled, then position, then signInFields.
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("position")
    IntAdapter.toJson(writer, customScalarAdapters, value.position)
    writer.name("signInFields")
    QuestionAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.signInFields)
  }
}
