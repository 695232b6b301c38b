package app.touch;

import android.graphics.RectF;

import java.lang.reflect.InvocationTargetException;

import logging.TrashLogger;

public abstract class HitTestFinder {

  public static final TrashLogger logger = new TrashLogger("ComposeTouchEncoder");

  /**
   * Returns the topmost placed child whose touch bounds contain the point. A child measured with
   * EmptyBoxMeasurePolicy is only returned when no other child is hit.
   */
  public static Object hitTest(final Object node, final Float touchX, final Float touchY)
      throws IllegalAccessException, InvocationTargetException {
    Object   vector      = ComposeReflection.getZSortedChildrenMethod.invoke(node);
    Object   content     = vector != null ? ComposeReflection.contentField.get(vector) : null;
    Object[] items       = content instanceof Object[] ? (Object[]) content : new Object[0];
    Object   fallbackHit = null;
    Object   child;
    // Walks from the end of the z-sorted list, so the first hit found is the child drawn on top.
    for (int index = items.length - 1; index >= 0; index--) {
      child = items[index];
      if (child == null) {
        continue;
      }
      // When the measure pass delegate getter was resolved, the placed flag lives on the delegate,
      // not on the node.
      boolean isPlaced = ComposeReflection.getMeasurePassDelegateMethod == null
          ? ComposeReflection.isPlacedField.getBoolean(child)
          : ComposeReflection.isPlacedField.getBoolean(
              ComposeReflection.getMeasurePassDelegateMethod.invoke(child));
      if (!isPlaced) {
        continue;
      }
      RectF rect = ComposeReflection.getTouchBounds(child);
      // Coordinates are truncated toward zero before the test, e.g. 10.9 becomes 10.
      if (!rect.contains(touchX.intValue(), touchY.intValue())) {
        continue;
      }
      if (!child.toString().contains("EmptyBoxMeasurePolicy")) {
        return child;
      } else {
        // Later iterations overwrite this, so the lowest empty-box hit in z order is the one
        // returned.
        fallbackHit = child;
      }
    }
    return fallbackHit;
  }

}
