package net

import stream.DataBuffer
import stream.DataSink
import stream.DataTimeout

class NullSink : DataSink {
    var bytesWritten: Long = 0

    override fun timeout(): DataTimeout = DataTimeout.NONE

    override fun write(source: DataBuffer, byteCount: Long) {
        // Consume the source data (leaf sink, nothing forwarded)
        source.skip(byteCount)

        // Only this running total survives, because the data itself is skipped and never kept.
        bytesWritten += byteCount
    }

    override fun flush() {
        // no-op
    }

    override fun close() {
        // no-op
    }
}
