/*
 * Binds the stamp screen's image, share text, subtitle image, time row, toolbar button, toolbar
 * and toolbar title to typed fields under a ConstraintLayout root. inflate builds the layout and
 * passes its root to bind, and bind can also be called on an existing tree. bind looks up the
 * seven views in field order and throws NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout activity_stamp.xml.
 */
public final class StampActivityBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView stampImage;

  @NonNull
  public final TextView stampShare;

  @NonNull
  public final ImageView stampSubtitle;

  @NonNull
  public final LinearLayout stampTimeWarp;

  @NonNull
  public final EnvoyButton stampToolbar;

  @NonNull
  public final EnvoyToolbar stampToolbarLayout;

  /**
   * Held as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View stampToolbarTitle;

  public StampActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView stampImage, @NonNull TextView stampShare, @NonNull ImageView stampSubtitle, @NonNull LinearLayout stampTimeWarp, @NonNull EnvoyButton stampToolbar, @NonNull EnvoyToolbar stampToolbarLayout, @NonNull View stampToolbarTitle) {
    this.rootView = rootView;
    this.stampImage = stampImage;
    this.stampShare = stampShare;
    this.stampSubtitle = stampSubtitle;
    this.stampTimeWarp = stampTimeWarp;
    this.stampToolbar = stampToolbar;
    this.stampToolbarLayout = stampToolbarLayout;
    this.stampToolbarTitle = stampToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static StampActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root and uses parent only for
    // its layout params.
    View root = inflater.inflate(R.layout.activity_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it holds the ID not found. With stamp_share
    // and stamp_toolbar both missing, only stamp_share is reported, because the search stops
    // there.
    missingId: {
      id = R.id.stamp_image;
      ImageView stampImage = ViewBindings.findChildViewById(rootView, id);
      if (stampImage == null) {
        break missingId;
      }

      id = R.id.stamp_share;
      TextView stampShare = ViewBindings.findChildViewById(rootView, id);
      if (stampShare == null) {
        break missingId;
      }

      id = R.id.stamp_subtitle;
      ImageView stampSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stampSubtitle == null) {
        break missingId;
      }

      id = R.id.stamp_time_warp;
      LinearLayout stampTimeWarp = ViewBindings.findChildViewById(rootView, id);
      if (stampTimeWarp == null) {
        break missingId;
      }

      id = R.id.stamp_toolbar;
      EnvoyButton stampToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stampToolbar == null) {
        break missingId;
      }

      id = R.id.stamp_toolbar_layout;
      EnvoyToolbar stampToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampToolbarLayout == null) {
        break missingId;
      }

      id = R.id.stamp_toolbar_title;
      View stampToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (stampToolbarTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. stampImage and stampSubtitle are both
      // ImageView, so a swap would compile and bind each field to the other's view.
      return new StampActivityBinding((ConstraintLayout) rootView, stampImage, stampShare, stampSubtitle, stampTimeWarp, stampToolbar, stampToolbarLayout, stampToolbarTitle);
    }
    // Converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
