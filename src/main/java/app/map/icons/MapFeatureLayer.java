/*
 * Abstract base for map features that are drawn on a canvas. Subclasses supply bounds, drawing,
 * labels, hit testing, geometry, priority, scale, tags, a visible count and a state value. The
 * base class keeps a highlight flag and a numeric state code, both updated together by
 * setHighlighted.
 */
package app.map.icons;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mireno.data.legacy.models.maps.MapFeature;

import java.util.HashSet;

import kotlin.Pair;

public abstract class MapFeatureLayer {
    public boolean highlighted;
    /**
     * Starts at 1. setHighlighted sets it to 3 when highlighted and 4 when not, and never sets it
     * back to 1.
     */
    public int state = 1;

    public abstract RectF computeRect(MapMarkerRenderer markerRenderer);

    public abstract void draw(Canvas canvas, float scale, int alpha, MapMarkerRenderer markerRenderer);

    public abstract void drawLabel(Canvas canvas, float scale, MapMarkerRenderer markerRenderer);

    public abstract MapFeature getFeature();

    public abstract Pair<Float, Float> getGeometry();

    public abstract int getPriority();

    public abstract float getScale();

    public abstract HashSet<Integer> getTags();

    public abstract int getVisibleCount();

    public abstract boolean hitTest(float x, float y, float scale, float threshold, MapMarkerRenderer markerRenderer);

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        this.state = highlighted ? 3 : 4;
    }

    /**
     * Returns 1 unless a subclass overrides it.
     */
    public int getZIndex() {
        return 1;
    }

    public abstract int getState();
}
