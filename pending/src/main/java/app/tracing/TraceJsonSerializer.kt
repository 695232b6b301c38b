/*
 * Two TraceFieldSerializer implementations write a session's traces as compact JSON: one writes UI
 * traces with nested screen loading and web view data, the other writes composition traces. Each
 * takes the trace list and the counts from SessionTraces. Each works out drop counts as the gap
 * between what was counted and what is present, and writes its field to the target only when there
 * is something to report. Exceptions while building the web view and composition arrays are
 * caught, so the rest of the object is still written.
 */
package app.tracing

import support.CrashReporter
import org.json.JSONArray
import org.json.JSONObject
import tracemodels.SessionTraces
import serialization.TraceFieldSerializer
import mapping.UiTraceMapper
import compositionmapping.CompositionTraceMapper

/**
 * Writes the UI traces of a session, with their web view traces and dropped counts,
 * into the "uis" field of the target object.
 */
class TraceJsonSerializer(private val mapper: UiTraceMapper) : TraceFieldSerializer {
    /**
     * The per-trace array is built first, then the counts object that wraps it, so the array's
     * presence also helps decide whether "uis" is written.
     */
    override fun serialize(
        source: SessionTraces,
        target: JSONObject
    ) {
        // A null or empty trace list gives a null array, which leaves the counts alone to decide.
        val uiInteractionList = source.uiTraces?.takeIf { it.isNotEmpty() }
            ?.let { details ->
                JSONArray().apply {
                    details.forEach { detail ->
                        put(
                            JSONObject().apply {
                                put("n", detail.name)
                                put("dmus", detail.durationMicros)
                                // Both drop durations must differ from -1; if either is -1,
                                // neither key is written.
                                if (detail.largeDropDuration != -1L && detail.smallDropDuration != -1L) {
                                    put("ldd", detail.largeDropDuration)
                                    put("sdd", detail.smallDropDuration)
                                }
                                put("ud", detail.userDefined)
                                put("st", detail.startTime)
                                put("rr", detail.refreshRate)
                                // A battery level of -1 leaves the key out.
                                if (detail.batteryLevel != -1) put("bl", detail.batteryLevel)
                                // Null optional fields are skipped instead of being written as
                                // JSON null.
                                detail.className?.let { cn -> put("cn", cn) }
                                detail.screenName?.let { snt -> put("snt", snt) }
                                detail.orientation?.let { o -> put("o", o) }
                                detail.methodName?.let { mn -> put("mn", mn) }
                                detail.powerSaveMode?.let { pws -> put("pws", pws) }
                                detail.screenLoading?.let { sl ->
                                    val slTotalDuration = sl.type
                                    val slStages = sl.stages

                                    put(
                                        "sl",
                                        JSONObject().apply {
                                            put("dmus", sl.durationMicros)
                                            put("st", sl.startTime)
                                            slTotalDuration?.let { put("t", it) }
                                            slStages?.let { stages ->
                                                val stagesJson = JSONObject()
                                                // Each stage value is wrapped in a one-element
                                                // array, so a stage "a" with value 120 becomes "a":
                                                // [120].
                                                for ((key, value) in stages) {
                                                    val timingsArray = JSONArray()
                                                    timingsArray.put(value)
                                                    stagesJson.put(key, timingsArray)
                                                }
                                                put("stgs", stagesJson)
                                            }
                                        }
                                    )
                                }
                                val webViewTraces = detail.webViewTraces
                                val serializer = mapper.webViewTraceSerializer
                                // Any exception while turning web view traces into JSON is
                                // reported and drops only the "wv" key of this one trace; the
                                // other keys are kept.
                                runCatching {
                                    // The array is built only for a non-empty list, with each
                                    // entry converted by the mapper's web view serializer.
                                    serializer.takeIf { !webViewTraces.isNullOrEmpty() }
                                        ?.let {
                                            JSONArray().apply {
                                                webViewTraces?.forEach { trace ->
                                                    put(trace?.let { serializer.toJson(it) })
                                                }
                                            }
                                        }
                                }.onFailure {
                                    CrashReporter.report(0, "Error occurred while syncing WebViewTraces", it)
                                }.getOrNull()?.let {
                                    put("wv", it)
                                }
                            }
                        )
                    }
                }
            }

        // The counts object is written when the counts report any UI trace or there are traces to
        // list: a uiTraceCount of 0 with two traces still writes it.
        val uiInteractionFields =
            if ((source.counts?.uiTraceCount ?: 0) > 0 || uiInteractionList != null) {
                JSONObject().apply {
                    source.counts?.let { counts ->
                        val dcrl = counts.uiTracesDroppedByRateLimit.takeIf { it != 0 }
                        dcrl?.let { put("dcrl", it) }

                        // Traces that were counted but are neither rate-limited nor present: a
                        // uiTraceCount of 10, with 3 dropped by rate limit and 5 present, gives
                        // dcsl 2. Only zero is skipped, so a negative difference is still written.
                        val dcsl =
                            (
                                counts.uiTraceCount -
                                    counts.uiTracesDroppedByRateLimit -
                                    (source.uiTraces?.size ?: 0)
                            ).takeIf { it != 0 }
                        dcsl?.let { put("dcsl", it) }
                    }

                    source.counts?.let { counts ->
                        val wvDcrl = counts.webViewTracesDroppedByRateLimit.takeIf { it != 0 }
                        wvDcrl?.let { put("wv_dcrl", it) }

                        // Same rule for web view traces, using the count the session reports as
                        // sent: 8 counted, 5 sent and 1 rate-limited give wv_dcsl 2.
                        val wvDcsl =
                            (
                                counts.webViewTraceCount -
                                    source.sentWebViewTraceCount() -
                                    counts.webViewTracesDroppedByRateLimit
                            ).takeIf { it != 0 }
                        wvDcsl?.let { put("wv_dcsl", it) }
                    }

                    uiInteractionList?.let { put("uil", it) }
                }
            } else {
                null
            }

        uiInteractionFields?.let { target.put("uis", it) }
    }
}

/**
 * Writes the composition traces of a session and their dropped counts
 * into the "cps" field of the target object.
 */
class CompositionTraceJsonSerializer(
    private val mapper: CompositionTraceMapper
) : TraceFieldSerializer {
    /**
     * Writes "cps" only when the composition trace count is positive; traces present with a zero
     * or missing count produce nothing.
     */
    override fun serialize(
        source: SessionTraces,
        target: JSONObject
    ) {
        val compositionFields =
            if ((source.counts?.compositionTraceCount ?: 0) > 0) {
                (
                    source.counts?.takeIf { it.compositionTraceCount > 0 }?.let { metrics ->
                        JSONObject().apply {
                            val compositionStages = source.compositionTraces
                            // A null trace list counts as zero present.
                            val stagesSucceeded = compositionStages?.count() ?: 0
                            // Unlike the UI serializer, only positive differences are written: a
                            // count of 6, with 4 present and 1 rate-limited, gives dcsl 1, while a
                            // result of -1 is dropped.
                            val stagesMissed =
                                (
                                    metrics.compositionTraceCount -
                                        stagesSucceeded -
                                        metrics.compositionTracesDroppedByRateLimit
                                ).takeIf { it > 0 }
                            stagesMissed?.let { put("dcsl", it) }

                            val dontCareRedraws = metrics.compositionTracesDroppedByRateLimit.takeIf { it > 0 }
                            dontCareRedraws?.let { put("dcrl", it) }
                            // Any exception while building this array drops the whole "cl" key and
                            // is not reported, but the drop counts above are kept.
                            val cl = compositionStages?.let { stages ->
                                runCatching {
                                    // An empty list gives no "cl", but a list whose entries are
                                    // all filtered out still gives an empty array.
                                    stages.takeIf { it.isNotEmpty() }?.let { nonEmptyStages ->
                                        JSONArray(
                                            nonEmptyStages.mapNotNull { stage ->
                                                stage.takeIf { !it.stagesJson.isNullOrEmpty() }
                                                    ?.let {
                                                        JSONObject().apply {
                                                            put("n", stage.name)
                                                            // Entries whose stagesJson is null or empty never
                                                            // reach this point, because the filter above skips
                                                            // them.
                                                            put("stgs", JSONArray(stage.stagesJson))
                                                        }
                                                    }
                                            }
                                        )
                                    }
                                }.getOrNull()
                            }
                            cl?.let { put("cl", it) }
                        }
                    }
                )
            } else {
                null
            }
        compositionFields?.let { target.put("cps", it) }
    }
}
