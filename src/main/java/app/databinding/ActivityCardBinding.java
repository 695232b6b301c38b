/*
 * Binds the activity_card layout: a button, images, texts, a progress bar, a toolbar and a divider
 * under a ConstraintLayout root, plus two nested bindings. bind looks up the required views by id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. The
 * toolbar_contents view is wrapped in a ToolbarContentsBinding before the lookups go on. The
 * constructor fills two fields of its own: rootLayout, which is the same LinearLayout object as
 * lineItemContainer, and headerLayout, which it looks up itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;
import databinding.ToolbarContentsBinding;

/**
 * View binding for layout activity_card.xml.
 */
public final class ActivityCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EnvoyButton actionButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout lineItemContainer;

  /** The row container under the name the home card screen reads. */
  @NonNull
  public final LinearLayout rootLayout;

  /** Header row of the home card screen (toolbar_layout included as header_layout); null when the layout has none. */
  public final ToolbarLayoutBinding headerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToolbarContentsBinding toolbarContents;

  @NonNull
  public final View topDivider;

  /**
   * headerLayout is not a parameter. The constructor searches rootView for it itself, so a binding
   * built directly also gets it when the view tree holds header_layout.
   */
  public ActivityCardBinding(@NonNull ConstraintLayout rootView, @NonNull EnvoyButton actionButton, @NonNull ImageView avatar, @NonNull ImageView backgroundImage, @NonNull LinearLayout lineItemContainer, @NonNull ProgressBar progressBar, @NonNull ScrollView container, @NonNull TextView subtitle, @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull ToolbarContentsBinding toolbarContents, @NonNull View topDivider) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatar = avatar;
    this.backgroundImage = backgroundImage;
    this.lineItemContainer = lineItemContainer;
    // Both fields get the same object, so anything done through rootLayout acts on the
    // lineItemContainer view.
    this.rootLayout = lineItemContainer;
    // This lookup runs during construction, after bind's own lookups have all succeeded, and its
    // result is never checked for being required.
    View header = ViewBindings.findChildViewById(rootView, R.id.header_layout);
    this.headerLayout = header == null ? null : ToolbarLayoutBinding.bind(header);
    this.progressBar = progressBar;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarContents = toolbarContents;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block past the return, to the throw, with id still set to
    // the missing view's id.
    missingId: {
      id = R.id.actionButton;
      EnvoyButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.lineItemContainer;
      LinearLayout lineItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineItemContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The ScrollView field named container is found under the id scrollContainer, so the field
      // name and the id are not the same.
      id = R.id.scrollContainer;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_contents;
      // The view is only checked for presence here; it is passed to ToolbarContentsBinding.bind
      // next rather than kept as is.
      View toolbarContents = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContents == null) {
        break missingId;
      }
      // This nested bind runs before topDivider is checked. If topDivider is missing, the nested
      // binding is built and then dropped.
      ToolbarContentsBinding binding_toolbarContents = ToolbarContentsBinding.bind(toolbarContents);

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; the constructor then also fills
      // rootLayout and headerLayout.
      return new ActivityCardBinding((ConstraintLayout) rootView, actionButton, avatar, backgroundImage, lineItemContainer, progressBar, container, subtitle, title, toolbar, binding_toolbarContents, topDivider);
    }
    // For example, if avatar is missing, id is R.id.avatar here, the message names that resource,
    // and no later ids were searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
