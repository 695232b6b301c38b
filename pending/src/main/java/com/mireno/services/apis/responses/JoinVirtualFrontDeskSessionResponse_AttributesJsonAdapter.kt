package com.mireno.services.apis.responses

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Options
import moshiutil.Util
import java.lang.reflect.Constructor

class JoinVirtualFrontDeskSessionResponse_AttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JoinVirtualFrontDeskSessionResponse.Attributes>() {
    /**
     * selectName returns the index of the matched name in this list, so the order here must stay
     * in step with the when branches in fromJson.
     */
    private val options: Options =
        Options.of(
            "call-recording-enabled",
            "call-transcription-enabled",
            "channel-name",
            "creator-name",
            "creator-type",
            "max-call-duration-seconds",
            "service",
            "uid",
            "response-timeout-seconds",
            "rtc-token",
            "rtc-token-expires-at",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "callRecordingEnabled")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelName")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "maxCallDurationSeconds")

    /**
     * The constructor is found by reflection once and cached here. It is volatile so other threads
     * see the stored value. Two threads racing here only repeat the lookup and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<JoinVirtualFrontDeskSessionResponse.Attributes>? = null

    override fun toString(): String = "GeneratedJsonAdapter(JoinVirtualFrontDeskSessionResponse.Attributes)"

    override fun fromJson(reader: JsonReader): JoinVirtualFrontDeskSessionResponse.Attributes {
        // These false values are placeholders. When a key is absent its mask bit stays set, and
        // the defaults constructor ignores the value passed for it.
        var callRecordingEnabled: Boolean? = false
        var callTranscriptionEnabled: Boolean? = false
        var channelName: String? = null
        var creatorName: String? = null
        var creatorType: String? = null
        var maxCallDurationSeconds: Int? = null
        var service: String? = null
        var uid: String? = null
        var responseTimeoutSeconds: Int? = null
        var rtcToken: String? = null
        var rtcTokenExpiresAt: String? = null
        // Each bit stands for one constructor parameter still left at its default. Bit 0 is
        // callRecordingEnabled and bit 1 is callTranscriptionEnabled, and these are the only bits
        // cleared below. Because the mask starts as all ones, every defaulted parameter counts as
        // absent until its key is read.
        var mask: Int = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here even though this property has a default;
                    // only a missing key falls back to the default. A repeated key overwrites the
                    // earlier value, and clearing the bit a second time changes nothing.
                    callRecordingEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "callRecordingEnabled",
                            "call-recording-enabled",
                            reader,
                        )
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    callTranscriptionEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "callTranscriptionEnabled",
                            "call-transcription-enabled",
                            reader,
                        )
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    channelName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "channelName",
                            "channel-name",
                            reader,
                        )
                }

                3 -> {
                    creatorName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "creatorName",
                            "creator-name",
                            reader,
                        )
                }

                4 -> {
                    creatorType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "creatorType",
                            "creator-type",
                            reader,
                        )
                }

                5 -> {
                    // A value that is not a whole number within Int range fails inside the int
                    // adapter.
                    maxCallDurationSeconds =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "maxCallDurationSeconds",
                            "max-call-duration-seconds",
                            reader,
                        )
                }

                6 -> {
                    service =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "service",
                            "service",
                            reader,
                        )
                }

                7 -> {
                    uid =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "uid",
                            "uid",
                            reader,
                        )
                }

                8 -> {
                    responseTimeoutSeconds =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "responseTimeoutSeconds",
                            "response-timeout-seconds",
                            reader,
                        )
                }

                9 -> {
                    rtcToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rtcToken",
                            "rtc-token",
                            reader,
                        )
                }

                10 -> {
                    rtcTokenExpiresAt =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rtcTokenExpiresAt",
                            "rtc-token-expires-at",
                            reader,
                        )
                }
            }
        }
        // Required properties are checked only after the whole object has been consumed.
        // missingProperty reports the first absent one in argument order.
        reader.endObject()
        // 0xFFFFFFFC is all ones with bits 0 and 1 cleared, so it means both booleans came from
        // the JSON and the plain constructor can be used. If either key was absent the defaults
        // path runs instead. For example, reading only call-recording-enabled leaves 0xFFFFFFFE,
        // and the class's own default then replaces the false placeholder for
        // call-transcription-enabled.
        if (mask == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return JoinVirtualFrontDeskSessionResponse.Attributes(
                callRecordingEnabled = callRecordingEnabled!!,
                callTranscriptionEnabled = callTranscriptionEnabled!!,
                channelName = channelName ?: throw Util.missingProperty("channelName", "channel-name", reader),
                creatorName = creatorName ?: throw Util.missingProperty("creatorName", "creator-name", reader),
                creatorType = creatorType ?: throw Util.missingProperty("creatorType", "creator-type", reader),
                maxCallDurationSeconds =
                    maxCallDurationSeconds ?: throw Util.missingProperty(
                        "maxCallDurationSeconds",
                        "max-call-duration-seconds",
                        reader,
                    ),
                service = service ?: throw Util.missingProperty("service", "service", reader),
                uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
                responseTimeoutSeconds =
                    responseTimeoutSeconds ?: throw Util.missingProperty(
                        "responseTimeoutSeconds",
                        "response-timeout-seconds",
                        reader,
                    ),
                rtcToken = rtcToken ?: throw Util.missingProperty("rtcToken", "rtc-token", reader),
                rtcTokenExpiresAt =
                    rtcTokenExpiresAt ?: throw Util.missingProperty(
                        "rtcTokenExpiresAt",
                        "rtc-token-expires-at",
                        reader,
                    ),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?: run {
                    // This parameter list must follow the declared constructor order: the eleven
                    // properties, then the Int mask, then the marker. Adding, removing or
                    // reordering a property, or giving another property a default, needs matching
                    // changes here, in the mask bits and in newInstance.
                    val localConstructor =
                        JoinVirtualFrontDeskSessionResponse.Attributes::
                            class.java.getDeclaredConstructor(
                                Boolean::class.javaPrimitiveType,
                                Boolean::class.javaPrimitiveType,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { this.constructorRef = it }
                    localConstructor
                }
            // mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                callRecordingEnabled,
                callTranscriptionEnabled,
                channelName ?: throw Util.missingProperty("channelName", "channel-name", reader),
                creatorName ?: throw Util.missingProperty("creatorName", "creator-name", reader),
                creatorType ?: throw Util.missingProperty("creatorType", "creator-type", reader),
                maxCallDurationSeconds ?: throw Util.missingProperty(
                    "maxCallDurationSeconds",
                    "max-call-duration-seconds",
                    reader,
                ),
                service ?: throw Util.missingProperty("service", "service", reader),
                uid ?: throw Util.missingProperty("uid", "uid", reader),
                responseTimeoutSeconds ?: throw Util.missingProperty(
                    "responseTimeoutSeconds",
                    "response-timeout-seconds",
                    reader,
                ),
                rtcToken ?: throw Util.missingProperty("rtcToken", "rtc-token", reader),
                rtcTokenExpiresAt ?: throw Util.missingProperty(
                    "rtcTokenExpiresAt",
                    "rtc-token-expires-at",
                    reader,
                ),
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property in a fixed order under the same names fromJson reads. A null value
     * throws; wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: JoinVirtualFrontDeskSessionResponse.Attributes?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("call-recording-enabled")
        booleanAdapter.toJson(writer, value_.callRecordingEnabled)
        writer.name("call-transcription-enabled")
        booleanAdapter.toJson(writer, value_.callTranscriptionEnabled)
        writer.name("channel-name")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("creator-name")
        stringAdapter.toJson(writer, value_.creatorName)
        writer.name("creator-type")
        stringAdapter.toJson(writer, value_.creatorType)
        writer.name("max-call-duration-seconds")
        intAdapter.toJson(writer, value_.maxCallDurationSeconds)
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("response-timeout-seconds")
        intAdapter.toJson(writer, value_.responseTimeoutSeconds)
        writer.name("rtc-token")
        stringAdapter.toJson(writer, value_.rtcToken)
        writer.name("rtc-token-expires-at")
        stringAdapter.toJson(writer, value_.rtcTokenExpiresAt)
        writer.endObject()
    }
}
