/*
 * Casts a decoder or encoder to its Json variant, or fails through error() with an
 * IllegalStateException naming the actual class.
 */
package app.util2

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * Checks that current decoder is [JsonDecoder]
 */
public fun Decoder.requireJsonDecoder(): JsonDecoder =
    this as? JsonDecoder ?: error("This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${this::class}")

/**
 * Checks that current encoder is [JsonEncoder]
 */
public fun Encoder.requireJsonEncoder() {
    // The cast result is discarded, so this call only checks the type.
    this as? JsonEncoder ?: error("This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${this::class}")
}
