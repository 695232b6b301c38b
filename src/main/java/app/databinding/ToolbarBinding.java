/*
 * Binds the toolbar layout, whose root is an AppCompat Toolbar, to fields for its back image,
 * container, end button, title text and title container. Callers build it with inflate or call
 * bind on a tree that already contains it. bind looks up the five views in field order and stops
 * at the first missing ID with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;

/**
 * View binding for layout toolbar.xml.
 */
public final class ToolbarBinding implements ViewBinding {
  /**
   * Typed as Toolbar, so getRoot can be passed where a Toolbar is expected, such as
   * setSupportActionBar, without a cast.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EnvoyButton endButton;

  /**
   * Typed as AppCompatTextView, so the lookup fails with ClassCastException if toolbar_title
   * belongs to a view of an unrelated class.
   */
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final LinearLayout titleContainer;

  public ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView backButton, @NonNull ConstraintLayout container, @NonNull EnvoyButton endButton, @NonNull AppCompatTextView titleView, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.endButton = endButton;
    this.titleView = titleView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the Toolbar root itself, and parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the lookup in progress, so a break reports it. toolbar_back is checked first and
    // toolbar_title_container last.
    missingId: {
      id = R.id.toolbar_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar_end_button;
      EnvoyButton endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar_title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast requires rootView to be a Toolbar. bind on any other root throws
      // ClassCastException after all five lookups succeed.
      return new ToolbarBinding((Toolbar) rootView, backButton, container, endButton, titleView, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
