/*
 * When invoked on an rg.a_2, appends one rg.b_2 built from the constructor's width, height and
 * quality with JPEG format to the receiver's a list. Each mask test against 0 is false, so the
 * constructor values are always used.
 */
package app.core

import android.graphics.Bitmap

class CompressImageConfig(
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val quality: Int,
) : (rg.a_2) -> Unit {

    override fun invoke(receiver: rg.a_2) {
        val w = if ((0 and 1) != 0) 612 else maxWidth
        val h = if ((0 and 2) != 0) 816 else maxHeight
        val compressFormat = Bitmap.CompressFormat.JPEG
        val q = if ((0 and 8) != 0) 80 else quality
        val config = rg.b_2(w, h, compressFormat, q)
        receiver.a.add(config)
    }
}
