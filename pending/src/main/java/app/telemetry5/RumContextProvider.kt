/*
 * Holds mostly fixed or empty implementations of several interfaces, plus a static lookup that
 * binary-searches a sorted, newline-separated byte list. lookupDomain treats the labels in
 * pubSuffixRules from pubSuffixOffset onward as one key joined by dots. It compares that key byte
 * by byte with the entry around each midpoint and narrows the range. It returns an exact match as
 * a string, or null once the range is empty. The other members return the elapsed-realtime clock,
 * delegate split serialization, or return null, a new EventMapper or nothing.
 */
package app.telemetry5

import android.content.Context
import android.os.SystemClock
import context.DatadogContext
import context.EventMapper
import core.RemovalReason
import io.split.android.client.utils.c_2
import unnamed.DispatchLambda
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import app.persistence.batch.BatchData
import app.persistence.batch.BatchId
import app.persistence.batch.RequestHandler
import serialization.SplitSerializer
import splitdtos.SplitDto
import app.theme.ThemeProvider
import time.ElapsedTimeSource
import java.nio.charset.StandardCharsets

class RumContextProvider:ThemeProvider,RequestHandler,ElapsedTimeSource,SplitSerializer {
    companion object {
        /** Binary search implementation. */
        @JvmStatic
        fun lookupDomain(
            domainBytes: ByteArray,
            pubSuffixRules: Array<ByteArray>,
            pubSuffixOffset: Int
        ): String? {
            val pubSuffixBytes = PublicSuffixDatabase.e
            var dataOffset = 0
            var dataLimit = domainBytes.size
            while (dataOffset < dataLimit) {
                // Midpoint of the remaining range; the scan below walks back to the previous
                // newline, or to -1 at the array start, to find the entry that contains it.
                val binarySearchBytes = (dataOffset + dataLimit) / 2
                var labelStart = binarySearchBytes
                while (labelStart > -1) {
                    if (domainBytes[labelStart] == '\n'.code.toByte()) {
                        break
                    }
                    labelStart--
                }
                val start = labelStart + 1
                // Scans forward to the newline that ends this entry, so every entry, the last one
                // included, must end in a newline or this indexes past the array.
                var end = start + 1
                while (true) {
                    if (domainBytes[end] == '\n'.code.toByte()) {
                        break
                    }
                    end++
                }
                val publicSuffixLength = end - start
                var compareResult: Int
                var ruleOffset = pubSuffixOffset
                var pos = start
                var i = 0
                // When a label is used up, one '.' byte is compared before the next label begins;
                // i is set to -1 so the increment after that dot leaves it at 0.
                var expectDot = false
                while (true) {
                    var byte: Int
                    if (expectDot) {
                        byte = '.'.code
                        expectDot = false
                    } else {
                        // Bytes are masked to 0..255 so the ordering follows unsigned byte values.
                        byte = pubSuffixRules[ruleOffset][i].toInt() and 0xFF
                    }
                    compareResult = byte - (domainBytes[pos].toInt() and 255)
                    if (compareResult != 0) {
                        break
                    }
                    ++pos
                    ++i
                    if (pos == end) {
                        break
                    }
                    if (pubSuffixRules[ruleOffset].size == i) {
                        if (ruleOffset == pubSuffixRules.size - 1) {
                            break
                        }
                        ++ruleOffset
                        expectDot = true
                        i = -1
                    }
                }
                // A negative result means the key sorts before this entry, so the range now ends
                // at the newline before it.
                if (compareResult < 0) {
                    // take the low, no need to modify to binarySearchBytes because it will be overwrite by data
                    dataLimit = labelStart
                } else if (compareResult > 0) {
                    dataOffset = end + 1
                } else {
                    // check whether input is larger
                    val suffixLength = end - pos
                    var restLength = pubSuffixRules[ruleOffset].size - i
                    for (ruleIndex in ruleOffset + 1 until pubSuffixRules.size) {
                        restLength += pubSuffixRules[ruleIndex].size
                    }

                    if (restLength < suffixLength) {
                        // take the low, no need to modify to binarySearchBytes because it will be overwrite by data
                        dataLimit = labelStart
                    } else if (restLength > suffixLength) {
                        dataOffset = end + 1
                    } else {
                        return String(domainBytes, start, publicSuffixLength, StandardCharsets.UTF_8)
                    }
                }
            }
            return null
        }
    }

    override fun attach(context: Context) {
    }
    /**
     * Milliseconds since boot, counting deep sleep, so it does not jump when the wall clock is
     * changed.
     */
    override fun getElapsedTime(): Long =
        SystemClock.elapsedRealtime()
    override fun serializeSplit(split: Any): String {
        // Any argument that is not a SplitDto throws ClassCastException at the cast.
        return c_2.a.i(split as SplitDto)
    }
    override fun getEventListener(): BatchData? = null
    override fun handleResponse(id: BatchId, removalReason: RemovalReason, deleteBatch: Boolean) {}
    /**
     * Returns a new EventMapper on each call.
     */
    override fun getImageLoader(): EventMapper = EventMapper()
    override fun handleRequest(datadogContext: DatadogContext, callback: DispatchLambda?) {}
}
