/*
 * Binds the auto sign-in settings screen's views: an info line, two settings rows, a toolbar, a
 * plain child view and two ComposeViews. A binding is created through inflate or directly through
 * bind. bind resolves seven ids in order and either returns a binding whose fields are all
 * non-null or throws naming the first missing id. Field names differ from their ids, for example
 * autoSignInSetting is read from first_settings_view and toolbar from toolbar_2, so match fields
 * by id when editing the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.ItemLineTextView;
import com.mireno.app.ui.views.SettingsView;

/**
 * View binding for layout activity_auto_sign_in_settings.xml.
 */
public final class AutoSignInSettingsBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLineTextView infoItem;

  @NonNull
  public final SettingsView autoSignInSetting;

  @NonNull
  public final SettingsView notificationsSetting;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final EnvoyToolbar toolbar;

  @NonNull
  public final View childView;

  @NonNull
  public final ComposeView composeView;

  public AutoSignInSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ItemLineTextView infoItem, @NonNull SettingsView autoSignInSetting, @NonNull SettingsView notificationsSetting, @NonNull ComposeView composeContainer, @NonNull EnvoyToolbar toolbar, @NonNull View childView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.infoItem = infoItem;
    this.autoSignInSetting = autoSignInSetting;
    this.notificationsSetting = notificationsSetting;
    this.composeContainer = composeContainer;
    this.toolbar = toolbar;
    this.childView = childView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoSignInSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoSignInSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind always receives the layout's own root rather than the parent.
    // A true attachToParent then adds that root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auto_sign_in_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoSignInSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.item_line_text_view;
      ItemLineTextView infoItem = ViewBindings.findChildViewById(rootView, id);
      if (infoItem == null) {
        break missingId;
      }

      id = R.id.first_settings_view;
      SettingsView autoSignInSetting = ViewBindings.findChildViewById(rootView, id);
      if (autoSignInSetting == null) {
        break missingId;
      }

      id = R.id.second_settings_view;
      SettingsView notificationsSetting = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSetting == null) {
        break missingId;
      }

      // composeContainer comes from compose_view_2 while composeView below comes from
      // compose_view. Both fields are ComposeViews, so swapping the two ids would go unnoticed and
      // each field would point at the other view.
      id = R.id.compose_view_2;
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_2;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.child_view;
      View childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new AutoSignInSettingsBinding((ConstraintLayout) rootView, infoItem, autoSignInSetting, notificationsSetting, composeContainer, toolbar, childView, composeView);
    }
    // id still holds the failed lookup's id here. For example, if only the toolbar is absent it is
    // toolbar_2, giving com.mireno.app:id/toolbar_2 in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
