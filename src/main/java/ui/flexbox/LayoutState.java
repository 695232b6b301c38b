package ui.flexbox;

import androidx.annotation.NonNull;

/**
 * The class manages layout related information for {@link com.google.android.flexbox.FlexboxLayoutManager}.
 */
public final class LayoutState {

  public int available;
  public boolean recycle;
  public int flexLinePosition;
  public int position;
  public int offset;
  public int scrollingOffset;
  public int lastScrollDelta;
  public int layoutDirection;
  public boolean isPreLayout;

  @NonNull @Override
  public final String toString() {
    return "LayoutState{"
            + "mAvailable="
            + available
            + ", mFlexLinePosition="
            + flexLinePosition
            + ", mPosition="
            + position
            + ", mOffset="
            + offset
            + ", mScrollingOffset="
            + scrollingOffset
            + ", mLastScrollDelta="
            + lastScrollDelta
            + ", mItemDirection="
            + 1
            + ", mLayoutDirection="
            + layoutDirection
            + '}';
  }
}
