package serialization

import com.squareup.moshi.Moshi

/** The JSON serializer AppPreferences holds, over the graph's Moshi; the first commit calls no member of it. */
class Serializer(val moshi: Moshi)
