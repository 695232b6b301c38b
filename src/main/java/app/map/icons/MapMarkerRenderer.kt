/*
 * Draws map markers, labels, badges and area polygons onto an Android Canvas, using sizes, paints
 * and drawables that are built lazily on first use. Each resource is a synchronized lazy whose
 * factory is a role class given this renderer and a number. The getters below read these values
 * back with casts. Marker draw methods place their output relative to the canvas origin, which
 * beginScaledTransform moves to a marker's scaled position. scaleX and scaleY turn raw map
 * coordinates into canvas pixels for hit boxes, transforms and polygons, and loadImage fetches
 * circle-cropped pictures through Coil without blocking.
 */
package app.map.icons

import app.sync2.RoomBookingChecker
import app.util2.LazyFactory
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.mireno.app.R
import imageevents.LoadEventListener
import imageload.Synchronizer
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import kotlin.math.max

class MapMarkerRenderer(
    val context: Context,
    val resources: Resources,
    val analytics: () -> Float
) {
    /**
     * Coil's shared image loader for this context; loadImage enqueues every request on it.
     */
    val imageLoader: ImageLoader = Coil.imageLoader(context)
    /**
     * Picture drawables keyed by marker index; drawBitmapMarker casts the value found for an index
     * to BitmapDrawable and draws nothing when the key is absent.
     */
    val bitmapCache: Lazy<MutableMap<Any, Any?>> = typed(LinkedHashMapFactory)
    val markerRadius = LazyFactory.synchronizedLazy(MapMarkerResources(this, 19))
    /**
     * Multipliers from raw map coordinates to canvas pixels, used by createHitBox,
     * beginScaledTransform and drawPolygon; while they are still 0 every scaled point lands on 0,
     * and x = 10 with scaleX = 2 gives 20.
     */
    var scaleX = 0f
    var scaleY = 0f
    val strokeWidth = LazyFactory.synchronizedLazy(MapMarkerResources(this, 18))
    val pinHeight = LazyFactory.synchronizedLazy(MapMarkerResources(this, 26))
    val pinWidth = LazyFactory.synchronizedLazy(MapMarkerResources(this, 25))

    init {
        LazyFactory.synchronizedLazy(MapMarkerResources(this, 24))
    }

    val labelPaint = LazyFactory.synchronizedLazy(MapMarkerResources(this, 27))
    val initialsPaint: TextPaint by typed(MapMarkerResources(this, 22))
    val pinTextPaint = LazyFactory.synchronizedLazy(MapMetricResources(this, 0))
    val textPaint = LazyFactory.synchronizedLazy(MapMarkerResources(this, 28))
    val highlightPaint = LazyFactory.synchronizedLazy(MapMarkerResources(this, 13))
    val outlinePaint = LazyFactory.synchronizedLazy(MapMarkerResources(this, 14))
    val createLabelBackground: Lazy<String> = typed(MapMetricResources(this, 11))
    val pinScale: Lazy<String> = typed(MapMarkerResources(this, 1))

    init {
        LazyFactory.synchronizedLazy(MapMarkerResources(this, 8))
    }

    val badgeSize: Int by typed(MapMetricResources(this, 4))
    val titlePaint = LazyFactory.synchronizedLazy(MapMarkerResources(this, 16))
    val availableLabelColor: Int by typed(MapMarkerResources(this, 17))
    val badgeOffset: Lazy<Int> = typed(MapMarkerResources(this, 15))

    init {
        LazyFactory.synchronizedLazy(MapMarkerResources(this, 5))
        LazyFactory.synchronizedLazy(MapMarkerResources(this, 29))
    }

    val vectorIcon = LazyFactory.synchronizedLazy(MapMetricResources(this, 3))
    /**
     * Icon drawables, each made by its own supplier class on the first read of the property.
     */
    val hitBoxCache: Lazy<Drawable> = typed(DeskIcon(this))
    val accessibleIcon: Drawable by typed(AccessibleIcon(this))
    val aedIcon: Drawable by typed(AedIcon(this))
    val breakRoomIcon: Drawable by typed(BreakRoomIcon(this))
    val calloutIcon: Lazy<Drawable> = typed(DeliveryAreaIcon(this))
    val routeIcon: Lazy<Drawable> = typed(VisitorAreaIconSupplier(this))
    val cafeIcon: Drawable by typed(CafeIcon(this))
    val shadowOffset: Lazy<Drawable> = typed(MapMetricResources(this, 10))
    val customIcon: Drawable by typed(CustomIcon(this))
    val elevatorIcon: Drawable by typed(ElevatorIcon(this))
    val emergencyExitIcon: Drawable by typed(EmergencyExitIcon(this))
    val fireExtinguisherIcon: Drawable by typed(FireExtinguisherIcon(this))
    val firstAidKitIcon: Drawable by typed(FirstAidKitIcon(this))
    val stairsIcon: Drawable by typed(StairsIconSupplier(this))
    val printerIcon: Drawable by typed(PrinterIcon(this))
    val mothersRoomIcon: Drawable by typed(MothersRoomIcon(this))
    val restroomIcon: Drawable by typed(RestroomIcon(this))
    val kitchenIcon: Drawable by typed(KitchenIcon(this))
    val checkIcon: Drawable by typed(RoomIconSupplier(this))
    val unavailableIcon: Drawable by typed(RoomIconWithColorSupplier(this))
    val closeIcon: Drawable by typed(RoomAltColorIconSupplier(this))
    val loadAvatar: Lazy<Drawable> = typed(DeskBadgeIcon(this))
    val pictureFrame: Drawable by typed(MapMarkerResources(this, 21))
    val initialsBackground: Drawable by typed(MapMetricResources(this, 9))
    val favoriteInitialsBackground: Drawable by typed(MapMarkerResources(this, 11))
    val favoritePictureFrame: Drawable by typed(MapMarkerResources(this, 12))
    val iconFrame: Lazy<Drawable> = typed(MapMarkerResources(this, 0))
    val cornerIcon: Drawable by typed(DeskIconSupplier(this))
    val placeholderIcon = LazyFactory.synchronizedLazy(MapMetricResources(this, 6))
    val hintPaint: Paint by typed(MapMarkerResources(this, 9))
    val rimPaint: Paint by typed(MapMarkerResources(this, 10))
    val glowPaint: Paint by typed(MapMarkerResources(this, 2))
    val dividerPaint: Paint by typed(MapMarkerResources(this, 3))
    val busyFillPaint: Paint by typed(MapMarkerResources(this, 6))
    val fadePaint: Paint by typed(MapMarkerResources(this, 7))
    val outlineInset = LazyFactory.synchronizedLazy(MapMarkerResources(this, 23))
    val markerSize = LazyFactory.synchronizedLazy(MapMarkerResources(this, 20))
    val dotRadius = LazyFactory.synchronizedLazy(MapMetricResources(this, 1))
    val dotTextOffset = LazyFactory.synchronizedLazy(MapMetricResources(this, 2))
    val objectMap = LinkedHashMap<Any, Any>()

    /** Start time of each running marker animation, by its animation key. */
    val layoutCacheMap = HashMap<Int, Long>()
    val textMarginX = LazyFactory.synchronizedLazy(MapMetricResources(this, 5))
    val textOffsetY = LazyFactory.synchronizedLazy(MapMarkerResources(this, 4))
    val iconInset = LazyFactory.synchronizedLazy(MapMetricResources(this, 7))
    val textPadding = LazyFactory.synchronizedLazy(MapMetricResources(this, 8))

    /**
     * These getters read their lazy values on each access and convert through Number, so a
     * supplier may return any numeric type; margin comes from markerRadius and radius from
     * markerSize.
     */
    val strokeWidth2: Float get() = (strokeWidth.value as Number).toFloat()
    val margin: Float get() = (markerRadius.value as Number).toFloat()
    val radius: Int get() = (markerSize.value as Number).toInt()
    val padding: Float get() = (outlineInset.value as Number).toFloat()
    val pinWidth2: Int get() = (pinWidth.value as Number).toInt()
    val pinHeight2: Int get() = (pinHeight.value as Number).toInt()
    val labelPaint2: TextPaint get() = labelPaint.value as TextPaint
    val textPaint2: TextPaint get() = textPaint.value as TextPaint
    val badgeSize2: Int get() = badgeSize

    /**
     * Builds a new anti-aliased, subpixel-positioned paint with the marker typeface on every call;
     * size is a dimension resource id and colorRes a color resource id, both resolved at once.
     */
    fun createTextPaint(size: Int, colorRes: Int): TextPaint {
        return TextPaint().apply {
            typeface = ResourcesCompat.getFont(context, R.font.map_marker_renderer_typeface)
            color = resources.getColor(colorRes, null)
            textSize = resources.getDimension(size)
            isAntiAlias = true
            isSubpixelText = true
        }
    }

    /**
     * Returns a new fill paint on every call; its CornerPathEffect rounds the corners of paths
     * drawn with it by the path-effect dimension, which shapes polygon outlines but not circles.
     */
    fun createFillPaint(colorRes: Int): Paint {
        return Paint().apply {
            color = resources.getColor(colorRes, null)
            style = Paint.Style.FILL
            isSubpixelText = true
            isAntiAlias = true
            pathEffect = CornerPathEffect(resources.getDimension(R.dimen.map_marker_renderer_path_effect))
        }
    }

    /**
     * Requests the image for model decoded at 100 by 100 and cropped to a circle; enqueue returns
     * at once, and the result goes to a Synchronizer built from callback, this renderer and index.
     */
    fun loadImage(index: Int, model: Any?, callback: () -> Unit) {
        val builder = ImageRequest.Builder(context)
        builder.data(model)
        builder.size(100, 100)
        builder.listener(LoadEventListener("Load Finished - Employee Image", 1))
        builder.target(Synchronizer(callback, this, index))
        builder.transformations(CircleCropTransformation())
        val request = builder.build()
        imageLoader.enqueue(request)
    }

    /**
     * Returns a square of side 2 × radius centred on the scaled point; x = 10, y = 5, both scales
     * 2 and radius 12 give left 8, top -2, right 32, bottom 22.
     */
    fun createHitBox(x: Float, y: Float): RectF {
        val scaledX = x * scaleX
        val scaledY = y * scaleY
        return RectF(scaledX - radius, scaledY - radius, scaledX + radius, scaledY + radius)
    }

    // Saves the canvas without restoring it; the caller restores it after drawing.
    fun beginScaledTransform(canvas: Canvas, scale: Float, x: Float, y: Float) {
        canvas.save()
        // Translating before scaling keeps the offset in canvas pixels and makes scale act around
        // the marker point; in the other order the offset would be scaled as well.
        canvas.translate(x * scaleX, y * scaleY)
        canvas.scale(scale, scale)
    }

    /**
     * Draws the picture for index in a square centred on the origin, inset by the stroke width
     * from the marker edge: margin 20 and stroke 2 give -18 to 18 on both axes. Bounds are
     * truncated to Int while the clip keeps the float edges, and save and restore stop the clip
     * from narrowing later drawing.
     */
    fun drawBitmapMarker(canvas: Canvas, index: Int) {
        val drawable = (bitmapCache.value as Map<*, *>)[index] as BitmapDrawable?
        if (drawable != null) {
            canvas.save()
            val left = -margin + strokeWidth2
            val right = margin - strokeWidth2
            val top = -margin + strokeWidth2
            val bottom = margin - strokeWidth2
            canvas.clipRect(left, top, right, bottom)
            drawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Unlike the centred draw methods, this fills a square from the origin to radius, with the
     * icon inset by iconInset at left and top and its bottom raised by the map_marker_renderer
     * dimension.
     */
    fun drawIcon(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(0, 0, radius, radius)
        (placeholderIcon.value as VectorDrawableCompat).setBounds(
            (iconInset.value as Number).toInt(),
            (iconInset.value as Number).toInt(),
            radius,
            radius - resources.getDimension(R.dimen.map_marker_renderer).toInt()
        )
        (placeholderIcon.value as VectorDrawableCompat).draw(canvas)
        canvas.restore()
    }

    /**
     * Stretches drawable over the centred square of side 2 × radius and clips to that same square.
     */
    fun drawClippedDrawable(drawable: Drawable, canvas: Canvas) {
        canvas.save()
        canvas.clipRect(-radius, -radius, radius, radius)
        drawable.setBounds(-radius, -radius, radius, radius)
        drawable.draw(canvas)
        canvas.restore()
    }

    /**
     * Draws count on a filled dot centred at (radius / 2, -0.75 × radius), up and right of the
     * origin; radius 16 puts it at (8, -12). The text shares that x and its baseline is moved down
     * by dotTextOffset truncated to Int, and a new fill paint is made on each call.
     */
    fun drawCountBadge(canvas: Canvas, count: Int) {
        canvas.save()
        canvas.drawCircle((radius / 2f), (-radius * 0.75f), (dotRadius.value as Number).toFloat(), createFillPaint(R.color.envoy_compose_button_color))
        canvas.drawText(
            count.toString(),
            (radius / 2f),
            (-radius * 0.75f + (dotTextOffset.value as Number).toInt()),
            pinTextPaint.value as TextPaint
        )
        canvas.restore()
    }

    /**
     * Fills and then strokes a closed path through points scaled by scaleX and scaleY, so the
     * stroke lies over the fill. The clip is rect scaled the same way and grown by padding on
     * every side, so a stroke along the edge is not cut. An empty points list throws at points[0].
     */
    fun drawPolygon(canvas: Canvas, rect: RectF, points: List<Pair<Number, Number>>, paint: Paint, strokePaint: Paint) {
        canvas.save()
        canvas.clipRect(
            RectF(
                rect.left * scaleX - padding,
                rect.top * scaleY - padding,
                padding + rect.right * scaleX,
                padding + rect.bottom * scaleY
            )
        )
        val path = Path().apply {
            moveTo(points[0].first.toFloat() * scaleX, points[0].second.toFloat() * scaleY)
            // Every point equal to the last one is skipped and close() adds the edge back to the
            // start; [(0,0), (4,0), (4,3), (0,0)] gives moveTo(0,0), lineTo(4,0), lineTo(4,3),
            // close(), with no repeated vertex.
            for (point in points) {
                if (point != points.last()) {
                    lineTo(point.first.toFloat() * scaleX, point.second.toFloat() * scaleY)
                }
            }
            close()
        }
        canvas.drawPath(path, paint)
        canvas.drawPath(path, strokePaint)
        canvas.restore()
    }

    /**
     * Stretches the vector icon over, and clips to, the band from -pinWidth2 to pinWidth2 across
     * and from pinHeight2 down to radius.
     */
    fun drawVectorIcon(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(-pinWidth2, pinHeight2, pinWidth2, radius)
        (vectorIcon.value as VectorDrawableCompat).setBounds(-pinWidth2, pinHeight2, pinWidth2, radius)
        (vectorIcon.value as VectorDrawableCompat).draw(canvas)
        canvas.restore()
    }

    /**
     * Draws up to two lines at x = textMarginX + pinWidth2 - textPadding, each first with
     * textPaint2 and then with labelPaint2, so the second paint lies on top. The clip reaches
     * right by textMarginX plus the wider line, measured with textPaint2, plus radius.
     */
    fun drawTwoLineLabel(canvas: Canvas, color: Int, primaryText: String?, secondaryText: String?) {
        canvas.save()
        val primaryWidth = primaryText?.let { textPaint2.measureText(it) } ?: 0f
        val secondaryWidth = secondaryText?.let { textPaint2.measureText(it) } ?: 0f
        canvas.clipRect(
            -pinWidth2.toFloat(),
            pinHeight2.toFloat(),
            (textMarginX.value as Number).toFloat() + (max(primaryWidth, secondaryWidth) + radius.toFloat()),
            textPaint2.strokeWidth + radius.toFloat()
        )
        val x = (textMarginX.value as Number).toFloat() + pinWidth2 - (textPadding.value as Number).toFloat()
        if (primaryText != null) {
            // The colour is set on the shared labelPaint2 and stays set after this call, so later
            // users of that paint draw in it.
            labelPaint2.apply { this.color = color }
            // With a non-blank second line the first sits at pinHeight2 / 4, and with a non-blank
            // first line the second sits at radius / 2; a line without a non-blank partner sits at
            // baseline 0. pinHeight2 8 and radius 16 give baselines 2 and 8.
            val y = if (secondaryText != null && !secondaryText.isBlank()) pinHeight2 / 4f else 0f
            canvas.drawText(primaryText, x, y, textPaint2)
            canvas.drawText(primaryText, x, y, labelPaint2)
        }
        if (secondaryText != null) {
            labelPaint2.apply { this.color = color }
            val y = if (primaryText != null && !primaryText.isBlank()) radius / 2f else 0f
            canvas.drawText(secondaryText, x, y, textPaint2)
            canvas.drawText(secondaryText, x, y, labelPaint2)
        }
        canvas.restore()
    }

    /**
     * Draws one line at baseline 0 with the same x and paint order as drawTwoLineLabel, but with
     * no clip; null text draws nothing.
     */
    fun drawLabelLine(canvas: Canvas, color: Int, text: String?) {
        if (text != null) {
            labelPaint2.apply { this.color = color }
            val x = (textMarginX.value as Number).toFloat() + pinWidth2 - (textPadding.value as Number).toFloat()
            canvas.drawText(text, x, 0f, textPaint2)
            canvas.drawText(text, x, 0f, labelPaint2)
        }
    }

    /**
     * Draws text as an ellipsized block whose top is at textOffsetY + margin, first with
     * outlinePaint and then with highlightPaint, which is recoloured to color.
     */
    fun drawTitle(canvas: Canvas, color: Int, text: String?) {
        if (text != null) {
            (highlightPaint.value as TextPaint).color = color
            val y = (textOffsetY.value as Number).toFloat() + margin
            drawEllipsizedText(this, canvas, text, outlinePaint.value as TextPaint, y, TextUtils.TruncateAt.END)
            drawEllipsizedText(this, canvas, text, highlightPaint.value as TextPaint, y, TextUtils.TruncateAt.END)
        }
    }

    /** Pixels the initials are moved left of the badge centre: half an elbow width. */
    val initialsOffset: Float by lazy { (MapMarkerResources(this, 24)() as Number).toFloat() }

    /** Text color of a busy room's title, the orange of its outline. */
    val busyLabelColor: Int get() = badgeOffset.value

    /**
     * A lazy value of the role class [factory], read as the type the property declares; the role
     * classes give Any, so a wrong type fails with ClassCastException at first read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(factory: () -> Any?): Lazy<T> = LazyFactory.synchronizedLazy { factory() as T }

    companion object {
        // Draws the text as an ellipsized layout of at most two lines, reusing cached layouts.
        @JvmStatic
        fun drawEllipsizedText(
            renderer: MapMarkerRenderer,
            canvas: Canvas,
            text: String,
            paint: TextPaint,
            y: Float,
            ellipsize: TextUtils.TruncateAt
        ) {
            // The cache key joins the text, its length, the paint's string form and each layout
            // setting, so a change in any of them misses the cache and builds a new layout.
            val length = text.length
            val alignment = Layout.Alignment.ALIGN_NORMAL
            val direction: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
            val key = "$text-0-$length-$paint-500-$alignment-$direction-1.0-0.0-true-500-$ellipsize-2-0-0"
            val cache = FeatureCacheHolder.CACHE
            // On a miss the layout is built 500 px wide with at most two lines, the last one cut
            // at ellipsize, and is stored under key before drawing.
            val layout = cache.get(key) as StaticLayout? ?: StaticLayout.Builder.obtain(
                text,
                0,
                length,
                paint,
                500
            ).setAlignment(alignment).setTextDirection(direction).setLineSpacing(0f, 1f).setIncludePad(true)
                .setEllipsizedWidth(500).setEllipsize(ellipsize).setMaxLines(2).setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
                .build().also { cache.put(key, it) }
            val save = canvas.save()
            // A layout draws from its top edge, so y places the top of the block, not a baseline
            // as drawText does.
            canvas.translate(0f, y)
            // restoreToCount in finally undoes the translation even when draw throws.
            try {
                layout.draw(canvas)
            } finally {
                canvas.restoreToCount(save)
            }
        }
    }
}
