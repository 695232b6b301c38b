/*
 * Stand-in for ML Kit's on-device barcode scanner and text recognizer, for the tests (their models run in native
 * code, which Robolectric does not load). The test hands [StandInLabelReader.install] the lines printed on the
 * package's label; the recognizer lays them out over the picture it is given, one block per line from top to
 * bottom, and answers on a worker thread as ML Kit does; the scanner finds no QR code. The scan's own code then
 * maps the blocks to boxes and matches them with the backend.
 */
package mlkit

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import com.mireno.app.ui.screens.scan.DeliveryScanViewModel
import java.nio.ByteBuffer
import java.util.concurrent.Executors

object StandInLabelReader {

    /** Makes these the scan's barcode scanner and text recognizer (call once the scan has set its own up). */
    fun install(scan: DeliveryScanViewModel, labelLines: List<String>) {
        scan.barcodeScanner = Scanner
        scan.textRecognizer = Recognizer(labelLines)
    }

    private val worker = Executors.newSingleThreadExecutor()

    private fun unsupported(): Nothing = throw UnsupportedOperationException("the stand-in reads InputImage only")

    /** A label without a QR code. */
    private object Scanner : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> = Tasks.forResult(emptyList())
        override fun process(image: MlImage): Task<List<Barcode>> = unsupported()
        override fun process(bitmap: Bitmap, rotation: Int): Task<List<Barcode>> = unsupported()
        override fun process(image: Image, rotation: Int): Task<List<Barcode>> = unsupported()
        override fun process(image: Image, rotation: Int, matrix: Matrix): Task<List<Barcode>> = unsupported()
        override fun process(buffer: ByteBuffer, width: Int, height: Int, rotation: Int, format: Int): Task<List<Barcode>> = unsupported()
        override fun getDetectorType() = Detector.TYPE_BARCODE_SCANNING
        override fun getOptionalFeatures(): Array<Feature> = emptyArray()
        override fun close() = Unit
    }

    /** Reads [lines] off the picture: each line a block spanning the picture's width, in a band of its height. */
    private class Recognizer(private val lines: List<String>) : TextRecognizer {
        override fun process(image: InputImage): Task<Text> = Tasks.call(worker) {
            val band = image.height / lines.size.coerceAtLeast(1)
            val blocks = lines.mapIndexed { i, line ->
                val box = Rect(0, i * band, image.width, (i + 1) * band)
                val corners = listOf(Point(box.left, box.top), Point(box.right, box.top), Point(box.right, box.bottom), Point(box.left, box.bottom))
                Text.TextBlock(line, box, corners, "und", null, emptyList<Text.Line>())
            }
            Text(lines.joinToString("\n"), blocks)
        }
        override fun process(image: MlImage): Task<Text> = unsupported()
        override fun process(bitmap: Bitmap, rotation: Int): Task<Text> = unsupported()
        override fun process(image: Image, rotation: Int): Task<Text> = unsupported()
        override fun process(image: Image, rotation: Int, matrix: Matrix): Task<Text> = unsupported()
        override fun process(buffer: ByteBuffer, width: Int, height: Int, rotation: Int, format: Int): Task<Text> = unsupported()
        override fun getDetectorType() = Detector.TYPE_TEXT_RECOGNITION
        override fun getOptionalFeatures(): Array<Feature> = emptyArray()
        override fun close() = Unit
    }
}
