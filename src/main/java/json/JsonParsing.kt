package json

import com.squareup.moshi.Moshi

/**
 * The Moshi behind [fromJson]. Types marked @JsonClass(generateAdapter = true) are read by their
 * generated adapters, which Moshi finds by name.
 */
@PublishedApi
internal val moshi: Moshi = Moshi.Builder().build()

/**
 * Parses this JSON text as a [T]; null when the text is the JSON null. Malformed text throws.
 */
inline fun <reified T> String.fromJson(): T? = moshi.adapter(T::class.java).fromJson(this)

/** Parses [json] as [type]; null when the text is the JSON null. Malformed text throws. */
fun <T> asObject(type: Class<T>, json: String): T? = moshi.adapter(type).fromJson(json)
