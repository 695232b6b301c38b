/*
 * Holds two reading extensions. readLines wraps an InputStreamReader in a buffered reader,
 * collects its lines and closes it afterwards. readText copies any Reader into a string in
 * 8192-char chunks and does not close it.
 */
package app.core5

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter

object StreamReaders {

    fun InputStreamReader.readLines(): ArrayList<String> {
        val lines = ArrayList<String>()
        // use closes the BufferedReader, and with it this reader, even when an exception is
        // thrown; line terminators are not kept.
        BufferedReader(this, 8192).use { bufferedReader ->
            for (line in bufferedReader.lineSequence()) {
                lines.add(line)
            }
        }
        return lines
    }

    fun Reader.readText(): String {
        val writer = StringWriter()
        val buffer = CharArray(8192)
        var count = read(buffer)
        // read returns -1 at end of stream, which ends the loop; a count of 0 writes nothing and
        // the loop reads again.
        while (count >= 0) {
            writer.write(buffer, 0, count)
            count = read(buffer)
        }
        return writer.toString()
    }


}
