/*
 * Holds typed references to the views of the debug menu layout, whose root is a ScrollView. A
 * caller gets an instance from inflate, which builds R.layout.activity_debug_menu and passes its
 * root to bind, or by calling bind on a root it already has. bind looks up every child id in a
 * fixed order and returns an instance only when all twenty-seven child views were found. Otherwise
 * it throws a NullPointerException naming the first id it could not find. The fields never change
 * after construction, and getRoot hands back the root for setContentView or for attaching
 * elsewhere.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.ItemLineTextView;

/**
 * View binding for layout activity_debug_menu.xml.
 */
public final class ActivityDebugMenuBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot. It is typed ScrollView because bind casts the root
   * to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemLineTextView item1;

  @NonNull
  public final ItemLineTextView item2;

  @NonNull
  public final ItemLineTextView item3;

  @NonNull
  public final ItemLineTextView item4;

  @NonNull
  public final ItemLineTextView item5;

  @NonNull
  public final ItemLineTextView item6;

  /**
   * A plain ConstraintLayout, not a row view. It is read from R.id.debug_menu_lambda0.
   */
  @NonNull
  public final ConstraintLayout debugMenuLambda0;

  @NonNull
  public final ItemLineTextView item7;

  @NonNull
  public final ItemLineTextView item8;

  /**
   * Read from R.id.toolbar_3. It is a different view from the toolbar field, which is read from
   * R.id.toolbar, just as progressBar8 (R.id.progress_bar_8) is separate from progressBar.
   */
  @NonNull
  public final EnvoyToolbar toolbar3;

  @NonNull
  public final ItemLineTextView item9;

  @NonNull
  public final EnvoyProgressBar progressBar8;

  @NonNull
  public final MaterialButton button6;

  @NonNull
  public final ItemLineTextView activityDebugMenuAutoSignIn;

  @NonNull
  public final ItemLineTextView activityDebugMenuLaunchAuth;

  @NonNull
  public final ItemLineTextView activityDebugMenuLaunchBluetooth;

  @NonNull
  public final ItemLineTextView activityDebugMenuLaunchDeployments;

  @NonNull
  public final ItemLineTextView activityDebugMenuLaunchEmail;

  @NonNull
  public final ItemLineTextView activityDebugMenuLaunchFeatureFlags;

  @NonNull
  public final ItemLineTextView activityDebugMenuLaunchMockPassword;

  @NonNull
  public final ItemLineTextView activityDebugMenuLaunchNotifications;

  @NonNull
  public final ItemLineTextView activityDebugMenuLaunchTools;

  /**
   * Typed only as View, so any view class carrying R.id.mock_debug_jwt is accepted, and callers
   * must cast it to use more than View methods.
   */
  @NonNull
  public final View mockDebugJwt;

  @NonNull
  public final ItemLineTextView jwtInputItem;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final EnvoyProgressBar progressBar;

  @NonNull
  public final EnvoyToolbar toolbar;

  public ActivityDebugMenuBinding(@NonNull ScrollView rootView, @NonNull ItemLineTextView item1, @NonNull ItemLineTextView item2, @NonNull ItemLineTextView item3, @NonNull ItemLineTextView item4, @NonNull ItemLineTextView item5, @NonNull ItemLineTextView item6, @NonNull ConstraintLayout debugMenuLambda0, @NonNull ItemLineTextView item7, @NonNull ItemLineTextView item8, @NonNull EnvoyToolbar toolbar3, @NonNull ItemLineTextView item9, @NonNull EnvoyProgressBar progressBar8, @NonNull MaterialButton button6, @NonNull ItemLineTextView activityDebugMenuAutoSignIn, @NonNull ItemLineTextView activityDebugMenuLaunchAuth, @NonNull ItemLineTextView activityDebugMenuLaunchBluetooth, @NonNull ItemLineTextView activityDebugMenuLaunchDeployments, @NonNull ItemLineTextView activityDebugMenuLaunchEmail, @NonNull ItemLineTextView activityDebugMenuLaunchFeatureFlags, @NonNull ItemLineTextView activityDebugMenuLaunchMockPassword, @NonNull ItemLineTextView activityDebugMenuLaunchNotifications, @NonNull ItemLineTextView activityDebugMenuLaunchTools, @NonNull View mockDebugJwt, @NonNull ItemLineTextView jwtInputItem, @NonNull MaterialButton submitButton, @NonNull EnvoyProgressBar progressBar, @NonNull EnvoyToolbar toolbar) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.debugMenuLambda0 = debugMenuLambda0;
    this.item7 = item7;
    this.item8 = item8;
    this.toolbar3 = toolbar3;
    this.item9 = item9;
    this.progressBar8 = progressBar8;
    this.button6 = button6;
    this.activityDebugMenuAutoSignIn = activityDebugMenuAutoSignIn;
    this.activityDebugMenuLaunchAuth = activityDebugMenuLaunchAuth;
    this.activityDebugMenuLaunchBluetooth = activityDebugMenuLaunchBluetooth;
    this.activityDebugMenuLaunchDeployments = activityDebugMenuLaunchDeployments;
    this.activityDebugMenuLaunchEmail = activityDebugMenuLaunchEmail;
    this.activityDebugMenuLaunchFeatureFlags = activityDebugMenuLaunchFeatureFlags;
    this.activityDebugMenuLaunchMockPassword = activityDebugMenuLaunchMockPassword;
    this.activityDebugMenuLaunchNotifications = activityDebugMenuLaunchNotifications;
    this.activityDebugMenuLaunchTools = activityDebugMenuLaunchTools;
    this.mockDebugJwt = mockDebugJwt;
    this.jwtInputItem = jwtInputItem;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes have no parent to build LayoutParams
    // from. The root is returned detached, for the caller to attach, for example through
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that fit it. Attaching is
    // left to the next step because inflate with attach set to true returns the parent rather than
    // the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_debug_menu, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to the parent in the attaching case stays
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityDebugMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes id before searching, so a break leaves id holding the id that failed.
    // Leaving the block reaches the throw below, while success returns from inside the block.
    missingId: {
      id = R.id.item1;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to the local's declared type, so a view with the right id but another class fails with a
      // ClassCastException instead of a null.
      ItemLineTextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      ItemLineTextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      ItemLineTextView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      ItemLineTextView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      ItemLineTextView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      ItemLineTextView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      // Ids are checked in the order written here. For example, if item1 to item6 exist but
      // debug_menu_lambda0 does not, the break happens here with id = R.id.debug_menu_lambda0, and
      // none of the later ids are checked.
      id = R.id.debug_menu_lambda0;
      ConstraintLayout debugMenuLambda0 = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuLambda0 == null) {
        break missingId;
      }

      id = R.id.item7;
      ItemLineTextView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      ItemLineTextView item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      // The layout id has an underscore (toolbar_3) while the field does not, so a search by field
      // name will not find the XML id.
      id = R.id.toolbar_3;
      EnvoyToolbar toolbar3 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar3 == null) {
        break missingId;
      }

      id = R.id.item9;
      ItemLineTextView item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      id = R.id.progress_bar_8;
      EnvoyProgressBar progressBar8 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar8 == null) {
        break missingId;
      }

      id = R.id.button_6;
      MaterialButton button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.activity_debug_menu_auto_sign_in;
      ItemLineTextView activityDebugMenuAutoSignIn = ViewBindings.findChildViewById(rootView, id);
      if (activityDebugMenuAutoSignIn == null) {
        break missingId;
      }

      id = R.id.activity_debug_menu_launch_auth;
      ItemLineTextView activityDebugMenuLaunchAuth = ViewBindings.findChildViewById(rootView, id);
      if (activityDebugMenuLaunchAuth == null) {
        break missingId;
      }

      id = R.id.activity_debug_menu_launch_bluetooth;
      ItemLineTextView activityDebugMenuLaunchBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (activityDebugMenuLaunchBluetooth == null) {
        break missingId;
      }

      id = R.id.activity_debug_menu_launch_deployments;
      ItemLineTextView activityDebugMenuLaunchDeployments = ViewBindings.findChildViewById(rootView, id);
      if (activityDebugMenuLaunchDeployments == null) {
        break missingId;
      }

      id = R.id.activity_debug_menu_launch_email;
      ItemLineTextView activityDebugMenuLaunchEmail = ViewBindings.findChildViewById(rootView, id);
      if (activityDebugMenuLaunchEmail == null) {
        break missingId;
      }

      id = R.id.activity_debug_menu_launch_feature_flags;
      ItemLineTextView activityDebugMenuLaunchFeatureFlags = ViewBindings.findChildViewById(rootView, id);
      if (activityDebugMenuLaunchFeatureFlags == null) {
        break missingId;
      }

      id = R.id.activity_debug_menu_launch_mock_password;
      ItemLineTextView activityDebugMenuLaunchMockPassword = ViewBindings.findChildViewById(rootView, id);
      if (activityDebugMenuLaunchMockPassword == null) {
        break missingId;
      }

      id = R.id.activity_debug_menu_launch_notifications;
      ItemLineTextView activityDebugMenuLaunchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (activityDebugMenuLaunchNotifications == null) {
        break missingId;
      }

      id = R.id.activity_debug_menu_launch_tools;
      ItemLineTextView activityDebugMenuLaunchTools = ViewBindings.findChildViewById(rootView, id);
      if (activityDebugMenuLaunchTools == null) {
        break missingId;
      }

      // Typed View, so this lookup cannot fail on class, only on absence.
      id = R.id.mock_debug_jwt;
      View mockDebugJwt = ViewBindings.findChildViewById(rootView, id);
      if (mockDebugJwt == null) {
        break missingId;
      }

      id = R.id.jwt_input_item;
      ItemLineTextView jwtInputItem = ViewBindings.findChildViewById(rootView, id);
      if (jwtInputItem == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      EnvoyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by ActivityPermissionBinding and QrCodeBinding, so the same
      // id name is reused across layouts.
      id = R.id.toolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ScrollView, and that happens
      // only after all twenty-seven children were found.
      return new ActivityDebugMenuBinding((ScrollView) rootView, item1, item2, item3, item4, item5, item6, debugMenuLambda0, item7, item8, toolbar3, item9, progressBar8, button6, activityDebugMenuAutoSignIn, activityDebugMenuLaunchAuth, activityDebugMenuLaunchBluetooth, activityDebugMenuLaunchDeployments, activityDebugMenuLaunchEmail, activityDebugMenuLaunchFeatureFlags, activityDebugMenuLaunchMockPassword, activityDebugMenuLaunchNotifications, activityDebugMenuLaunchTools, mockDebugJwt, jwtInputItem, submitButton, progressBar, toolbar);
    }
    // getResourceName returns package:type/entry. A missing R.id.toolbar therefore yields "Missing
    // required view with ID: " followed by the package name and ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code catching a layout mismatch
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
