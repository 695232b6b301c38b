/*
 * Wraps the app title bar layout, a LinearLayout root holding one required TextView, behind the
 * same inflate-then-bind path as the other bindings; bind checks for a null root before it looks
 * up the title.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import android.widget.TextView;

/**
 * View binding for layout app_title_bar.xml.
 */
public final class AppTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appTitle;

  public AppTitleBarBinding(@NonNull LinearLayout rootView, @NonNull TextView appTitle) {
    this.rootView = rootView;
    this.appTitle = appTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitleBarBinding bind(@NonNull View rootView) {
    // Rejects a null root with an NPE whose message names the parameter, before the lookup and
    // resource calls below would need it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    missingId: {
      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AppTitleBarBinding((LinearLayout) rootView, appTitle);
    }
    // Reached only when app_title is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
