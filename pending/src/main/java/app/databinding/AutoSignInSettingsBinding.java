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
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLineTextView itemLineTextView;

  @NonNull
  public final SettingsView firstSettingsView;

  @NonNull
  public final SettingsView secondSettingsView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final EnvoyToolbar toolbar;

  @NonNull
  public final View childView;

  public AutoSignInSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ItemLineTextView itemLineTextView, @NonNull SettingsView firstSettingsView, @NonNull SettingsView secondSettingsView, @NonNull ComposeView composeView, @NonNull EnvoyToolbar toolbar, @NonNull View childView) {
    this.rootView = rootView;
    this.itemLineTextView = itemLineTextView;
    this.firstSettingsView = firstSettingsView;
    this.secondSettingsView = secondSettingsView;
    this.composeView = composeView;
    this.toolbar = toolbar;
    this.childView = childView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoSignInSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoSignInSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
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
      ItemLineTextView itemLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemLineTextView == null) {
        break missingId;
      }

      id = R.id.first_settings_view;
      SettingsView firstSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (firstSettingsView == null) {
        break missingId;
      }

      id = R.id.second_settings_view;
      SettingsView secondSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (secondSettingsView == null) {
        break missingId;
      }

      id = R.id.compose_view_2;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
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

      return new AutoSignInSettingsBinding((ConstraintLayout) rootView, itemLineTextView, firstSettingsView, secondSettingsView, composeView, toolbar, childView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
