/*
 * Maps OnSimplifiedSignIn, whose one field is a list of simplified sign-in records, to and from
 * JSON through functions on the companion of an abstract class. Each record is handled by
 * TypedFragmentAdapter5 under a buffered obj(true) wrapper.
 */
package app.graphql.adapter

import app.graphql.OnSimplifiedSignIn
import app.graphql.SimplifiedSignIn as SimplifiedSignInRecord
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

abstract class SimplifiedSignInAdapter : Adapter<OnSimplifiedSignIn> {
    companion object {
        val RESPONSE_FIELDS = listOf("simplifiedSignIn")
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSimplifiedSignIn {
            var simplifiedSignIn: List<SimplifiedSignInRecord>? = null
            // This loop breaks out and builds the result after it, rather than returning from the
            // else branch. The list must have appeared, or the !! throws NullPointerException.
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> simplifiedSignIn =
                        TypedFragmentAdapter5.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The parsed list is copied into a new ArrayList before being stored.
            return OnSimplifiedSignIn(
                ArrayList(simplifiedSignIn!!)
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnSimplifiedSignIn) {
            writer.name("simplifiedSignIn")
            // Each record is written with the same buffered wrapper used when reading, after
            // casting the stored list to List<SimplifiedSignInRecord>.
            TypedFragmentAdapter5.obj(true).list().toJson(writer, customScalarAdapters, (value.simplifiedSignIn as List<SimplifiedSignInRecord>))
        }
    }
}
