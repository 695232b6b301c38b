/*
 * Holds the views of the point-of-interest sheet under a ConstraintLayout root: a close image, the
 * floor, name and detail texts, the sheet layout and a handle view. Only the constructor builds
 * it, storing each view as passed, and getRoot returns the root. Finding these views is left to
 * the caller.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout sheet_point_of_interest.xml (the point-of-interest sheet on the map).
 */
public final class SheetPointOfInterestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView twClose;

  @NonNull
  public final TextView floorName;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout pointOfInterestSheet;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View handle;

  /**
   * rootView and pointOfInterestSheet are separate ConstraintLayout parameters, and each is kept
   * in its own field without any check that they differ.
   */
  public SheetPointOfInterestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView twClose,
      @NonNull TextView floorName, @NonNull TextView nameText, @NonNull ConstraintLayout pointOfInterestSheet,
      @NonNull TextView detailText, @NonNull View handle) {
    this.rootView = rootView;
    this.twClose = twClose;
    this.floorName = floorName;
    this.nameText = nameText;
    this.pointOfInterestSheet = pointOfInterestSheet;
    this.detailText = detailText;
    this.handle = handle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
