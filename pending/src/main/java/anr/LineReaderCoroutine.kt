package anr

import app.tasks4.TaskCallbacks
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/** Reads the kept lines of [stream], appends them to the target's builder and passes each one to [target]. */
class LineReaderCoroutine(
    private val stream: InputStream,
    private val target: TaskCallbacks,
) {

    suspend fun readLines(scope: SequenceScope<String>) {
        BufferedReader(InputStreamReader(stream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use {
            // Leading blank lines are skipped and reading stops at a line holding only a NUL
            // character. Blank lines are dropped. Each line is appended before process runs. The
            // builder must be a StringBuilder or the cast throws.
            it.lineSequence()
                .dropWhile { line -> line.isBlank() }
                .takeWhile { line -> line != "\u0000" }
                .filterNot { line -> line.isBlank() }
                .onEach((target.builder as StringBuilder)::appendLine)
                .forEach { line ->
                    target.process(scope, line)
                }
        }
    }
}
