/*
 * Binds the web activity layout to its toolbar and WebView, resolving both by ID under a given
 * root. The one-argument inflate creates a new root and binds it. The two-argument inflate
 * inflates straight into the caller's parent and binds that parent, so getRoot then returns the
 * container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import android.webkit.WebView;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout activity_web.xml.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EnvoyToolbar toolbar;

  @NonNull
  public final WebView webView;

  public ActivityWebBinding(@NonNull View rootView, @NonNull EnvoyToolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and binds the newly created root, which has no layout params from
    // a container.
    return bind(inflater.inflate(R.layout.activity_web, null, false));
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with a named exception when a caller passes null despite the @NonNull contract,
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent immediately, so bind searches parent and
    // the binding's root is parent itself.
    inflater.inflate(R.layout.activity_web, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    // A lookup that returns null breaks out with id still set to that view's ID, which feeds the
    // exception message.
    missingId: {
      id = R.id.toolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding(rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
