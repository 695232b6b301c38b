/*
 * Shows a plan bitmap with map markers drawn over it, sizing the markers from the closest pair of
 * marker positions. Setting a bitmap, a size change or refresh() runs updateScaleStep() and then
 * computeTargetZoom(). computeTargetZoom() turns the smallest on-screen distance between markers,
 * relative to the marker diameter, into targetZoom, and applyZoom() clamps that against fitZoom
 * and zoom into drawnZoom. onDraw() eases from previousZoom to drawnZoom over 500 ms and runs
 * per-marker state animations timed through mapDrawables.layoutCacheMap. It keeps posting
 * invalidates until nothing moves, then clears those timings and drops removable markers.
 */
package com.mireno.app.ui.views.map.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.GestureDetectorCompat
import app.core5.AnimationProgress
import app.core5.MapObjectFilter
import app.core5.TileIndexer
import app.core5.ZoomRounding
import app.map.icons.MapFeatureLayer
import app.map.icons.MapMarkerRenderer
import app.map.icons.MapObjectManager
import app.ui.scaling.ScalingInterface as EmptyActionHolder
import app.ui.map.MapTapListener
import app.ui.scaling.ButtonStyleCompanion
import com.mireno.app.R
import app.sdk.util.ApplicationHolder
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round as rint
import kotlin.math.sqrt

class MapView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    /**
     * The lambda reads zoom each time it is called, so the renderer sees later assignments to the
     * property.
     */
    val mapDrawables = MapMarkerRenderer(context, resources) { zoom }
    private val gestureDetector: GestureDetectorCompat
    var scalingInterface: EmptyActionHolder = ButtonStyleCompanion()
    /**
     * The initializer writes the backing field directly, so the setter's applyZoom() does not run
     * at construction; later assignments recompute drawnZoom and redraw.
     */
    var zoom: Float = resources.getInteger(R.integer.zoom).toFloat()
        set(value) {
            field = value
            applyZoom()
        }
    /**
     * Both paddings are set as view padding in init and used as the marker offset in onDraw;
     * halved, they are taken off the available size when fitting.
     */
    val verticalPadding = resources.getDimension(R.dimen.map_padding_vertical)
    val horizontalPadding = resources.getDimension(R.dimen.map_padding_horizontal)
    /**
     * Each key is a set of tile ids that computeTargetZoom() expands with TileIndexer.neighbors;
     * the inner map goes from a layer index, drawn in zOrder, to that group's markers.
     */
    var mapObjects
            : Map<HashSet<Int>, HashMap<Int, MutableList<MapFeatureLayer>>> =
        LinkedHashMap()
    /**
     * The holder's refreshObject only posts an invalidate, so a changed object is repainted on the
     * next frame without recomputing the zoom.
     */
    var mapConfiguration: MapObjectManager = MapObjectManager(object : ApplicationHolder { override val view get() = this@MapView; override fun refreshObject(mapObject: MapFeatureLayer, layer: Int) = postInvalidate() })
    /**
     * Starts as the longer bitmap side in setImageBitmap; only updateScaleStep raises it, and
     * nothing but a new bitmap lowers it again.
     */
    private var scaleStep = 0f
    private var portrait = false
    /**
     * Layer index 2 is drawn first and 0 last, so index 0 ends up on top.
     */
    private val zOrder = listOf(2, 1, 0).toMutableList()
    /**
     * scaleStep over the content size; at least 1 once updateScaleStep has run with a positive
     * size.
     */
    private var fitZoom = 0f
    private var drawnZoom = 0f
    /**
     * Start value of the current 500 ms ease toward drawnZoom.
     */
    private var previousZoom = 0f
    private var animationStartTime: Long = 0L
    /**
     * Stays at Float.MAX_VALUE until computeTargetZoom first runs, which makes getZoom1xFactor
     * return 1.
     */
    private var targetZoom = Float.MAX_VALUE
    /**
     * Starts true with a zero start time, so the first onDraw finds the ease already finished and
     * clears the flag.
     */
    private var animating = true

    /**
     * Measures every non-removable marker against those in its own and nearby tile groups and
     * keeps the smallest non-zero distance in scaled pixels for the whole map.
     */
    fun computeTargetZoom() {
        // Groups already processed; a later group skips an id only when a processed group
        // consisted of that id alone.
        val excluded = LinkedHashSet<HashSet<Int>>()
        val contentW = scalingInterface.availableWidth() - horizontalPadding / 2
        val contentH = scalingInterface.availableHeight() - verticalPadding / 2
        // The check reads "wider than the map height" in portrait and "taller than the map width"
        // in landscape. Landscape rounds to nearest: contentH 2500, mapWidth
        // 1000 gives 0.5 + 2.5 = 3.
        val scaleNum = if (contentW > 0 && contentH > 0 && (if (portrait) contentW > mapDrawables.scaleY else contentH > mapDrawables.scaleX)) (
                if (portrait) contentW / mapDrawables.scaleY else 0.5f + contentH / mapDrawables.scaleX
                ).toInt() else 1
        // Stays at MAX_VALUE when no pair is found, which ends in a targetZoom of 1.
        var minDistance = java.lang.Float.MAX_VALUE
        val outerIterator = mapObjects.iterator()
        while (outerIterator.hasNext()) {
            val (currentIds, groupedLayers) = outerIterator.next()
            val currentLayers = ArrayList<MapFeatureLayer>().apply {
                groupedLayers.values.forEach { addAll(it) }
            }
            // Ids searched in an earlier round, so the second round only collects layers for ids
            // reached by the new step.
            val nearestIds = HashSet<Int>()
            val expandedIds = HashSet<Int>(currentIds)
            val neighborLayers = ArrayList<MapFeatureLayer>()
            var depth = 0
            // Widen the tile neighbourhood up to two steps while it yields fewer layers than the group itself
            while (currentLayers.size >= neighborLayers.size && depth < 2) {
                val next = HashSet<Int>()
                // Neighbours are taken from the whole grown set, so the second round reaches two
                // steps out from the group.
                expandedIds.forEach { id -> next.addAll(TileIndexer.neighbors(id)) }
                expandedIds.addAll(next)
                expandedIds.forEach inner@{ id ->
                    if (nearestIds.isNotEmpty() && nearestIds.any { it == id }) return@inner
                    if (excluded.isNotEmpty() && excluded.any { set -> set.size == 1 && set.contains(id) }) return@inner
                    mapObjects.forEach { (ids, layers) ->
                        if (ids.isNotEmpty() && ids.any { it == id })
                            layers.values.forEach { neighborLayers.addAll(it) }
                    }
                }
                nearestIds.addAll(expandedIds)
                depth++
            }
            // The group's own markers are added so pairs within the group are measured as well.
            neighborLayers.addAll(currentLayers)
            currentLayers.forEach { layer ->
                if (!MapObjectFilter.isRemovable(layer)) {
                    neighborLayers.forEach inner@{ other ->
                        if (layer == other || MapObjectFilter.isRemovable(other)) return@inner
                        // Markers at identical positions are ignored rather than counted as
                        // distance zero.
                        val distance = if (layer.geometry == other.geometry) java.lang.Float.MAX_VALUE else {
                            // A difference of 1 in first on a 1000-wide bitmap with scaleNum 2
                            // becomes 2000 px.
                            val x1 = layer.geometry.first.toFloat() * mapDrawables.scaleX * scaleNum
                            val y1 = layer.geometry.second.toFloat() * mapDrawables.scaleY * scaleNum
                            val x2 = other.geometry.first.toFloat() * mapDrawables.scaleX * scaleNum
                            val y2 = other.geometry.second.toFloat() * mapDrawables.scaleY * scaleNum
                            sqrt((y2 - y1) * (y2 - y1) + (x2 - x1) * (x2 - x1))
                        }
                        if (minDistance > distance && distance != 0f) {
                            minDistance = distance
                        }
                    }
                }
            }
            // Marks this group as done for the singleton check above.
            excluded.add(currentIds)
        }
        val diameter = (mapDrawables.radius * 2).toFloat()
        // Equals minDistance / diameter capped at 1: radius 20 and a nearest distance of 30 give 1
        // - 10/40 = 0.75.
        targetZoom = min(1 - (diameter - minDistance) / diameter, 1f)
        // While an ease is running, its current in-between value becomes the new start, so the
        // marker size does not jump.
        if (animating) {
            val t = min((System.currentTimeMillis() - animationStartTime) / 500f, 1f)
            previousZoom = (drawnZoom - previousZoom) * t + previousZoom
        } else previousZoom = drawnZoom
        animating = true
        animationStartTime = System.currentTimeMillis()
        applyZoom()
    }

    /**
     * Grows scaleStep to a whole multiple of itself not below the content width in portrait or
     * height in landscape, then sets fitZoom. Example: scaleStep 1000 and 2300 px give round(2.8)
     * = 3, so scaleStep 3000 and fitZoom about 1.30.
     */
    fun updateScaleStep() {
        val viewWidth = scalingInterface.availableWidth() - horizontalPadding / 2
        val viewHeight = scalingInterface.availableHeight() - verticalPadding / 2
        // Without a positive size, scaleStep and fitZoom keep their values.
        if (viewWidth > 0 && viewHeight > 0) {
            val contentSize = if (portrait) viewWidth else viewHeight
            if (contentSize > scaleStep) {
                scaleStep = rint(contentSize / scaleStep + 0.5f) * scaleStep
            }
            fitZoom = scaleStep / contentSize
        }
    }

    /**
     * Clamps targetZoom to between 0.1 and 1 times fitZoom / zoom, then passes the result to
     * ZoomRounding.roundTo with step 0.1. Example: fitZoom 1.3, zoom 1 and targetZoom 0.05 give
     * 0.05 / 1.3, raised to 0.1, times 1.3 = 0.13 before rounding.
     */
    fun applyZoom() {
        val ratio = fitZoom / zoom
        val targetValue = max(targetZoom / ratio, 0.1f).coerceAtMost(1f) * ratio
        drawnZoom = ZoomRounding.roundTo(targetValue, 0.1f)
        postInvalidate()
    }

    /**
     * Events go to the gesture detector first, for the double-tap listener; its result does not
     * change what is returned.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.let { gestureDetector.onTouchEvent(it) }
        return super.dispatchTouchEvent(event)
    }

    /**
     * fitZoom / targetZoom kept within 1 to 12; fitZoom 1.3 and targetZoom 0.2 give 6.5.
     */
    fun getZoom1xFactor(): Float = min(12f, max(1f, fitZoom / targetZoom))

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Every marker drawable is drawn once outside the visible area
        listOf<Drawable>(
            mapDrawables.hitBoxCache.value,
            mapDrawables.aedIcon,
            mapDrawables.breakRoomIcon,
            mapDrawables.calloutIcon.value,
            mapDrawables.routeIcon.value,
            mapDrawables.cafeIcon,
            mapDrawables.shadowOffset.value,
            mapDrawables.customIcon,
            mapDrawables.elevatorIcon,
            mapDrawables.emergencyExitIcon,
            mapDrawables.fireExtinguisherIcon,
            mapDrawables.firstAidKitIcon,
            mapDrawables.stairsIcon,
            mapDrawables.printerIcon,
            mapDrawables.mothersRoomIcon,
            mapDrawables.restroomIcon,
            mapDrawables.kitchenIcon,
            mapDrawables.checkIcon,
            mapDrawables.unavailableIcon,
            mapDrawables.closeIcon,
            mapDrawables.loadAvatar.value,
            mapDrawables.accessibleIcon,
            mapDrawables.pictureFrame,
            mapDrawables.initialsBackground,
            mapDrawables.favoriteInitialsBackground,
            mapDrawables.favoritePictureFrame,
            mapDrawables.iconFrame.value,
            mapDrawables.cornerIcon,
            (mapDrawables.placeholderIcon.value as Drawable)
        ).forEach { drawable ->
            drawable.setBounds(-mapDrawables.radius * 2, -mapDrawables.radius * 2, 0, 0)
            drawable.draw(canvas)
        }
        (mapDrawables.vectorIcon.value as Drawable).setBounds(
            -mapDrawables.pinWidth2 * 2,
            -mapDrawables.pinHeight2,
            0,
            mapDrawables.radius
        )
        (mapDrawables.vectorIcon.value as Drawable).draw(canvas)
        // One timestamp serves all markers this frame, so start times recorded together agree.
        val now = System.currentTimeMillis()
        // Linear over 500 ms: 250 ms into an ease from 0.5 to 0.9 gives 0.7.
        val animZoom = if (animating) {
            val t = min((System.currentTimeMillis() - animationStartTime) / 500f, 1f)
            if (t >= 1f) animating = false
            (drawnZoom - previousZoom) * t + previousZoom
        } else drawnZoom
        canvas.save()
        // Markers are placed inside the same padding the view applies to the bitmap.
        canvas.translate(horizontalPadding, verticalPadding)
        var dirty = false
        // Start time per animation key; markers sharing a key share one start, set to now on the
        // key's first use.
        val counters = mapDrawables.layoutCacheMap
        zOrder.forEach { layer ->
            mapObjects.forEach { (_, groups) ->
                groups[layer]?.let { ls ->
                    val removeMarkers = ArrayList<MapFeatureLayer>()
                    ls.forEach { mapLayer ->
                        val zoomLevel = when (mapLayer.state) {
                            1, 2 -> drawnZoom
                            5, 6 -> previousZoom
                            else -> animZoom
                        }
                        // States 1 and 2 fade in, 5 fades out, 6 is not drawn, and 3 and 4 take
                        // their key from priority or getState(); keys 100001 and 100004 are
                        // reached only through those values.
                        val animationEventKey = when (mapLayer.state) {
                            1, 2 -> 100002
                            3 -> mapLayer.priority
                            4 -> mapLayer.getState()
                            5 -> 100003
                            6 -> 100005
                            else -> 0
                        }
                        // -2: not drawn, -1: drawn without an extra canvas layer, otherwise the save count to restore
                        val restoreAnimation = if (animationEventKey != 0) {
                            if (animationEventKey != 100005) {
                                // After 500 ms from the key's start, state 5 becomes 6 and any
                                // other state becomes 0, and state 1 always becomes 2; the key
                                // chosen above still governs this frame.
                                val checkpointSnapshot = counters.getOrPut(animationEventKey) { now }
                                if (now - checkpointSnapshot > 500f) mapLayer.state = if (mapLayer.state == 5) 6 else 0
                                if (mapLayer.state == 1) mapLayer.state = 2
                                when (animationEventKey) {
                                    // The body shrinks into its rect's centre while a second save,
                                    // left open for the label, grows out of it. translate(t·c)
                                    // then scale(1−t) maps p to t·c + (1−t)·p, so t = 0.25 and
                                    // centre (100, 40) send p to (25, 10) + 0.75·p.
                                    100001 -> {
                                        val rect = mapLayer.computeRect(mapDrawables)
                                        val transition = min(1f, AnimationProgress.progress(now, checkpointSnapshot))
                                        val reverseTransition = 1 - transition
                                        canvas.save().also {
                                            canvas.translate(transition * rect.centerX(), transition * rect.centerY())
                                            canvas.scale(reverseTransition, reverseTransition)
                                            mapLayer.draw(canvas, zoomLevel, mapLayer.state, mapDrawables)
                                            canvas.restoreToCount(it)
                                        }
                                        canvas.save().also {
                                            canvas.translate(reverseTransition * rect.centerX(), reverseTransition * rect.centerY())
                                            canvas.scale(transition, transition)
                                        }
                                    }
                                    100002 -> {
                                        // The alpha layer's save count is the value restored after
                                        // the label is drawn.
                                        canvas.saveLayerAlpha(mapLayer.computeRect(mapDrawables), (AnimationProgress.progress(now, checkpointSnapshot) * 255).toInt())
                                    }
                                    100003 -> {
                                        canvas.saveLayerAlpha(mapLayer.computeRect(mapDrawables), ((1 - AnimationProgress.progress(now, checkpointSnapshot)) * 255).toInt())
                                    }
                                    // The reverse of 100001: the body grows out of the centre
                                    // while the label shrinks into it.
                                    100004 -> {
                                        val rect = mapLayer.computeRect(mapDrawables)
                                        val transition = min(1f, AnimationProgress.progress(now, checkpointSnapshot))
                                        val reverseTransition = 1f - transition
                                        canvas.save().also {
                                            canvas.translate(reverseTransition * rect.centerX(), reverseTransition * rect.centerY())
                                            canvas.scale(transition, transition)
                                            mapLayer.draw(canvas, zoomLevel, mapLayer.state, mapDrawables)
                                            canvas.restoreToCount(it)
                                        }
                                        canvas.save().also {
                                            canvas.translate(transition * rect.centerX(), transition * rect.centerY())
                                            canvas.scale(reverseTransition, reverseTransition)
                                        }
                                    }
                                    100005 -> {
                                        canvas.saveLayerAlpha(mapLayer.computeRect(mapDrawables), 0)
                                    }
                                    else -> if (MapObjectFilter.isRemovable(mapLayer)) -2 else -1
                                }
                            } else -2
                        } else if (!MapObjectFilter.isRemovable(mapLayer)) -1 else -2
                        // Only animated draws set dirty, which keeps the invalidate loop running.
                        if (restoreAnimation != -2) {
                            mapLayer.drawLabel(canvas, zoomLevel, mapDrawables)
                            if (restoreAnimation != -1) {
                                canvas.restoreToCount(restoreAnimation)
                                dirty = true
                            }
                        } else if (mapLayer.state == 6) {
                            removeMarkers.add(mapLayer)
                        }
                    }
                    // Removing after the loop leaves the list unchanged while forEach walks it.
                    ls.removeAll(removeMarkers.toSet())
                }
            }
        }
        canvas.restore()
        // Cleanup runs only on a frame with no animation left; the remaining markers return to
        // state 0, ready for their next change.
        if (dirty || animating) postInvalidate() else {
            counters.clear()
            mapObjects.forEach { (_, groups) ->
                groups.values.forEach { layers ->
                    layers.toList().forEach { layer ->
                        if (MapObjectFilter.isRemovable(layer)) layers.remove(layer)
                        else layer.state = 0
                    }
                }
            }
        }
    }

    /**
     * A new measured size can change the content size, so the fit is worked out again after each
     * measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateScaleStep()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A plan set before the view had its size (from the image cache) has its fit worked out now.
        if (drawable == null) return
        updateScaleStep()
        computeTargetZoom()
    }

    /**
     * Records the bitmap size in the renderer and clears stale animation start times before
     * refitting.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        if (bm == null) return
        mapDrawables.also {
            it.scaleY = bm.height.toFloat()
            it.scaleX = bm.width.toFloat()
            it.layoutCacheMap.clear()
        }
        // The longer side becomes the first scaleStep; updateScaleStep may then raise it.
        portrait = mapDrawables.scaleY > mapDrawables.scaleX
        scaleStep = if (portrait) mapDrawables.scaleY else mapDrawables.scaleX
        updateScaleStep()
        computeTargetZoom()
    }

    /** The marker zoom last drawn: a tap hits a marker within its drawn size. */
    val displayZoom: Float get() = drawnZoom

    /** New map objects: the marker zoom is worked out again and the map redrawn. */
    fun refresh() = computeTargetZoom()

    /**
     * Runs after every property initializer above, so the paddings are loaded; gestureDetector is
     * assigned here, before dispatchTouchEvent can use it.
     */
    init {
        gestureDetector = GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener()).apply(fun GestureDetectorCompat.() {
            setOnDoubleTapListener(MapTapListener(this@MapView))
        })
        isContextClickable = true
        setPadding(
            horizontalPadding.toInt(),
            verticalPadding.toInt(),
            horizontalPadding.toInt(),
            verticalPadding.toInt()
        )
    }
}
