package json

import com.squareup.moshi.Moshi

/** The Moshi these helpers parse with; the models bring their generated adapters (@JsonClass). */
private val moshi: Moshi = Moshi.Builder().build()

/** Parses [json] as [type]; null when the text is the JSON null. */
fun <T> asObject(type: Class<T>, json: String): T? = moshi.adapter(type).fromJson(json)

/** Parses this JSON text as T; null when the text is the JSON null. */
inline fun <reified T> String.fromJson(): T? = asObject(T::class.java, this)
