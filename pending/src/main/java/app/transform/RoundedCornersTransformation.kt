package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import app.core5.computeScale
import app.imagesize.FixedDimension
import app.imagesize.Scale
import app.imagesize.Size2
import kotlin.math.roundToInt

/**
 * A [Transformation] that crops an image using a center crop transformation and returns a bitmap
 * with rounded corners.
 *
 * @param topLeft The size of the corner radius in pixels for the top left corner.
 * @param topRight The size of the corner radius in pixels for the top right corner.
 * @param bottomLeft The size of the corner radius in pixels for the bottom left corner.
 * @param bottomRight The size of the corner radius in pixels for the bottom right corner.
 */
class RoundedCornersTransformation(
    val topLeft: Float,
    val topRight: Float,
    val bottomLeft: Float,
    val bottomRight: Float,
) : Transformation {

    init {
        // Zero is allowed and gives a square corner; negative radii are rejected when the object
        // is built, not when drawing.
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) { "All radii must be >= 0." }
    }

    /**
     * Holds all four radii, so instances with different radii never share a cached result. Keep it
     * in step with equals.
     */
    override val cacheKey: String =
        "${RoundedCornersTransformation::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    override suspend fun transform(input: Bitmap, size: Size2): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Compute the required image dimensions based on the size.
        val (width, height) = if (size == Size2.UNSPECIFIED) {
            input.width to input.height
        } else {
            val widthPx = size.width
            val heightPx = size.height

            if (widthPx is FixedDimension && heightPx is FixedDimension) {
                widthPx.value to heightPx.value
            } else {
                // The output keeps the input aspect ratio because both sides use the same
                // multiplier: a 200x100 input with a multiplier of 0.5 becomes 100x50.
                val multiplier =
                    computeScale(
                        srcWidth = input.width,
                        srcHeight = input.height,
                        dstWidth = if (widthPx is FixedDimension) widthPx.value else Int.MIN_VALUE,
                        dstHeight = if (heightPx is FixedDimension) heightPx.value else Int.MIN_VALUE,
                        Scale.FILL
                    )

                (multiplier * input.width).roundToInt() to (multiplier * input.height).roundToInt()
            }
        }

        // Create a new bitmap with the target size.
        val outputBitmap = Bitmap.createBitmap(width, height, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outputBitmap)
        // Clearing first leaves the pixels outside the rounded path transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Perform the center crop.

        val scale = computeScale(
            srcWidth = input.width,
            srcHeight = input.height,
            dstWidth = width,
            dstHeight = height,
            scale = Scale.FILL
        ).toFloat()
        val matrix = Matrix()
        // Centers the scaled image, so any overflow is cut evenly. With a scale of 1, a 200-wide
        // input in a 100-wide output gives dx = -50, trimming 50 px from each side.
        val dx: Float = (width - input.width * scale) / 2.0f
        val dy: Float = (height - input.height * scale) / 2.0f
        matrix.setTranslate(dx, dy)
        // preScale runs before the translate, so dx and dy are in output pixels.
        matrix.preScale(scale, scale)
        // CLAMP repeats the edge pixels if the scaled image does not cover the whole output.
        val shader =  BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
       shader.setLocalMatrix(matrix)

        paint.setShader(shader)

        // Draw the rounded corners.
        val topLeftCornerRadius = topLeft
        val topRightCornerRadius = topRight
        val bottomLeftCornerRadius = bottomLeft
        val bottomRightCornerRadius = bottomRight

        // Path.addRoundRect takes x/y pairs clockwise from top-left, so bottom-right comes before
        // bottom-left.
        val radii = floatArrayOf(
            topLeftCornerRadius, topLeftCornerRadius,
            topRightCornerRadius, topRightCornerRadius,
            bottomRightCornerRadius, bottomRightCornerRadius,
            bottomLeftCornerRadius, bottomLeftCornerRadius
        )

        val rect = RectF(
            0f, 0f,
            canvas.width.toFloat(), canvas.height.toFloat()
        )

        val path = Path().apply {
            addRoundRect(rect, radii, Path.Direction.CW)
        }

        canvas.drawPath(path, paint)

        return outputBitmap
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation &&
            topLeft == other.topLeft &&
            topRight == other.topRight &&
            bottomLeft == other.bottomLeft &&
            bottomRight == other.bottomRight
    }

    /**
     * Uses the same four fields as equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }


}
