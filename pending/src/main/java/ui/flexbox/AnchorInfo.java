package ui.flexbox;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Anchor used while laying out a {@link FlexboxLayoutManager}.
 */
public final class AnchorInfo {

  public final FlexboxLayoutManager layoutManager;

  /**
   * The reference view position.
   */
  public int mPosition;

  /**
   * The reference FlexLine position.
   */
  public int mFlexLinePosition;

  /**
   * The reference view coordinate.
   */
  public int mCoordinate;

  /**
   * The perpendicular coordinate.
   */
  public int mPerpendicularCoordinate;

  /**
   * Reference view from end or not.
   */
  public boolean layoutFromEnd;

  /**
   * Whether the anchor is valid.
   */
  public boolean mValid;

  /**
   * Whether the anchor was assigned from saved state.
   */
  public boolean mAssignedFromSavedState;

  public AnchorInfo(final FlexboxLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    mPerpendicularCoordinate = 0;
  }

  /**
   * Assigns the start or end coordinate after padding to mCoordinate, depending on whether the
   * layout runs from the end.
   */
  public static void assignCoordinateFromPadding(final AnchorInfo anchorInfo) {
    if (!anchorInfo.layoutManager.p()
        && anchorInfo.layoutManager.e) {
      anchorInfo.mCoordinate = anchorInfo.layoutFromEnd
              ? anchorInfo.layoutManager.m.getEndAfterPadding()
              : anchorInfo.layoutManager.getWidth()
              - anchorInfo.layoutManager.m.getStartAfterPadding();
    } else {
      anchorInfo.mCoordinate = anchorInfo.layoutFromEnd
              ? anchorInfo.layoutManager.m.getEndAfterPadding()
              : anchorInfo.layoutManager.m.getStartAfterPadding();
    }
  }

  /**
   * Resets coordinates and reference views.
   */
  public static void resetAnchor(final AnchorInfo anchorInfo) {
    anchorInfo.mPosition = -1;
    anchorInfo.mFlexLinePosition = -1;
    anchorInfo.mCoordinate = Integer.MIN_VALUE;
    anchorInfo.mValid = false;
    anchorInfo.mAssignedFromSavedState = false;
    if (anchorInfo.layoutManager.p()) {
      if (anchorInfo.layoutManager.b
              == 0) {
        anchorInfo.layoutFromEnd =
                anchorInfo.layoutManager.a
                        == 1;
      } else {
        anchorInfo.layoutFromEnd =
                anchorInfo.layoutManager.b
                        == 2;
      }
    } else {
      if (anchorInfo.layoutManager.b
              == 0) {
        anchorInfo.layoutFromEnd =
                anchorInfo.layoutManager.a
                        == 3;
      } else {
        anchorInfo.layoutFromEnd =
                anchorInfo.layoutManager.b
                        == 2;
      }
    }
  }

  @NonNull @Override
  public final String toString() {
    return "AnchorInfo{"
            + "mPosition="
            + mPosition
            + ", mFlexLinePosition="
            + mFlexLinePosition
            + ", mCoordinate="
            + mCoordinate
            + ", mPerpendicularCoordinate="
            + mPerpendicularCoordinate
            + ", mLayoutFromEnd="
            + layoutFromEnd
            + ", mValid="
            + mValid
            + ", mAssignedFromSavedState="
            + mAssignedFromSavedState
            + '}';
  }
}
