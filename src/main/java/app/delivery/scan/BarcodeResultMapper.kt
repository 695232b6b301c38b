/*
 * Builds the callbacks that turn ML Kit barcode and text-recognition results into BoundingBox
 * lists for the scan view model. Each callback first sets its completion flag. It then maps the
 * results, in order, to boxes indexed by position and emits them on a StateFlow from
 * viewModelScope. combineScanFlows reads both flags and both flows. Because the flag is set before
 * the emit is launched, the collector already sees it as true when the boxes arrive.
 */
package app.delivery.scan

import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.scan.DeliveryScanViewModel
import com.mireno.services.core.models.BoundingBox
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.text.Text
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A barcode without a bounding box gets zero coordinates and size. Its displayValue may be null,
 * and the collector treats that like no match.
 */
internal fun DeliveryScanViewModel.barcodeResultMapper(
    matchTargetComplete: Ref.BooleanRef,
    matchTargetFlow: MutableStateFlow<List<BoundingBox>>,
): (List<Barcode>) -> Unit {
    // An empty scan becomes one box with null text instead of an empty list. The collector ignores
    // empty lists, but it handles an all-null list by keeping the current recipient.
    val function: (List<Barcode>) -> Unit = {
        matchTargetComplete.element = true
        val matchResult =
            it.mapIndexed { index, barcode ->
                BoundingBox(
                    sort = index,
                    text = barcode.displayValue,
                    x = barcode.boundingBox?.left ?: 0,
                    y = barcode.boundingBox?.top ?: 0,
                    width = barcode.boundingBox?.width() ?: 0,
                    height = barcode.boundingBox?.height() ?: 0,
                )
            }
        val boxes =
            if (matchResult.isEmpty()) listOf(BoundingBox(text = null))
            else matchResult
        viewModelScope.launch { matchTargetFlow.emit(boxes) }
    }
    return function
}

/**
 * Uses the same mapping as the barcode callback, with one box per OCR text block instead of per
 * barcode.
 */
internal fun DeliveryScanViewModel.textResultMapper(
    ocrComplete: Ref.BooleanRef,
    ocrResults: MutableStateFlow<List<BoundingBox>>,
): (Text) -> Unit {
    val function: (Text) -> Unit = {
        ocrComplete.element = true
        val ocrResult =
            it.textBlocks.mapIndexed { index, it ->
                BoundingBox(
                    sort = index,
                    text = it.text,
                    x = it.boundingBox?.left ?: 0,
                    y = it.boundingBox?.top ?: 0,
                    width = it.boundingBox?.width() ?: 0,
                    height = it.boundingBox?.height() ?: 0,
                )
            }
        val boxes =
            if (ocrResult.isEmpty()) listOf(BoundingBox(text = null))
            else ocrResult
        viewModelScope.launch { ocrResults.emit(boxes) }
    }
    return function
}
