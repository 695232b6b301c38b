package com.mireno.services.core.responses

import com.mireno.services.core.models.Error
import com.mireno.services.core.models.Links
import com.mireno.services.core.models.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorResponse>() {
  /**
   * Key order fixes the indices selectName returns below: 0 errors, 1 links, 2 meta.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errors", "links", "meta")

  private val listOfErrorAdapter: JsonAdapter<List<Error>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Error::class.java), emptySet(),
      "errors")

  private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(),
      "links")

  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  override fun fromJson(reader: JsonReader): ErrorResponse {

    var errors: List<Error>? = null
    var links: Links? = null
    var meta: Meta? = null
    // All bits start set; reading a key clears its bit, so set bits mark parameters left to their
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default.
          errors = listOfErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
              "errors", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0-2 are all cleared, so every key was present and no default is
    // needed.
    return if (mask0 == 0xfffffff8.toInt()) {
      ErrorResponse(
        errors = errors as List<Error>,
        links = links as Links,
        meta = meta as Meta
      )
    } else {
      // The defaults constructor is looked up once and cached; a race between threads only repeats
      // the lookup.
      val localConstructor: Constructor<ErrorResponse>? = this.constructorRef
      val constructorRef = if (localConstructor == null) {
        val constructor =
            ErrorResponse::class.java.getDeclaredConstructor(List::class.java, Links::class.java,
            Meta::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
        constructor
      } else localConstructor
      // For example, only "errors" present gives mask0 0xfffffffe, so links and meta take their
      // defaults.
      constructorRef.newInstance(errors, links, meta, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    listOfErrorAdapter.toJson(writer, value_.errors)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }
}
