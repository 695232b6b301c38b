package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.ItemLineTextView;
import com.mireno.app.ui.views.SettingsView;

/**
 * View binding for layout activity_visitor_sign_in.xml.
 */
public final class ActivitySydaLiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EnvoyProgressBar progressBar;

  @NonNull
  public final ItemLineTextView itemLine1;

  @NonNull
  public final ItemLineTextView itemLine2;

  @NonNull
  public final ItemLineTextView itemLine3;

  @NonNull
  public final ItemLineTextView itemLine4;

  @NonNull
  public final ItemLineTextView itemLine5;

  @NonNull
  public final ItemLineTextView itemLine6;

  @NonNull
  public final SettingsView settingsView;

  @NonNull
  public final EnvoyToolbar toolbar;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final ItemLineTextView itemLine7;

  @NonNull
  public final ItemLineTextView itemLine8;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ItemLineTextView itemLine9;

  public ActivitySydaLiaBinding(@NonNull ConstraintLayout rootView, @NonNull EnvoyProgressBar progressBar, @NonNull ItemLineTextView itemLine1, @NonNull ItemLineTextView itemLine2, @NonNull ItemLineTextView itemLine3, @NonNull ItemLineTextView itemLine4, @NonNull ItemLineTextView itemLine5, @NonNull ItemLineTextView itemLine6, @NonNull SettingsView settingsView, @NonNull EnvoyToolbar toolbar, @NonNull ScrollView scrollView2, @NonNull ItemLineTextView itemLine7, @NonNull ItemLineTextView itemLine8, @NonNull LinearLayout linearLayout, @NonNull ItemLineTextView itemLine9) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.itemLine1 = itemLine1;
    this.itemLine2 = itemLine2;
    this.itemLine3 = itemLine3;
    this.itemLine4 = itemLine4;
    this.itemLine5 = itemLine5;
    this.itemLine6 = itemLine6;
    this.settingsView = settingsView;
    this.toolbar = toolbar;
    this.scrollView2 = scrollView2;
    this.itemLine7 = itemLine7;
    this.itemLine8 = itemLine8;
    this.linearLayout = linearLayout;
    this.itemLine9 = itemLine9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySydaLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySydaLiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_visitor_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySydaLiaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.progress_bar_2;
      EnvoyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.item_line1;
      ItemLineTextView itemLine1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine1 == null) {
        break missingId;
      }

      id = R.id.item_line2;
      ItemLineTextView itemLine2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine2 == null) {
        break missingId;
      }

      id = R.id.item_line3;
      ItemLineTextView itemLine3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine3 == null) {
        break missingId;
      }

      id = R.id.item_line4;
      ItemLineTextView itemLine4 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine4 == null) {
        break missingId;
      }

      id = R.id.item_line5;
      ItemLineTextView itemLine5 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine5 == null) {
        break missingId;
      }

      id = R.id.item_line6;
      ItemLineTextView itemLine6 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine6 == null) {
        break missingId;
      }

      id = R.id.settings_view;
      SettingsView settingsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsView == null) {
        break missingId;
      }

      id = R.id.toolbar_9;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view_2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.item_line7;
      ItemLineTextView itemLine7 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine7 == null) {
        break missingId;
      }

      id = R.id.item_line8;
      ItemLineTextView itemLine8 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine8 == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.item_line9;
      ItemLineTextView itemLine9 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine9 == null) {
        break missingId;
      }

      return new ActivitySydaLiaBinding((ConstraintLayout) rootView, progressBar, itemLine1, itemLine2, itemLine3, itemLine4, itemLine5, itemLine6, settingsView, toolbar, scrollView2, itemLine7, itemLine8, linearLayout, itemLine9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
