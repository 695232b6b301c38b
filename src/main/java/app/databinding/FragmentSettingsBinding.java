/*
 * Binds the fragment_settings layout: a RelativeLayout root and forty child views, typed as
 * TextView, SettingsView, ImageView, LinearLayout or plain View. inflate produces the tree and
 * passes it to bind, which looks the ids up one by one in the order the fields are declared. bind
 * stops at the first id that is absent and throws a NullPointerException naming it; otherwise it
 * passes all forty views to the constructor. The constructor only stores its arguments, so each
 * field is set once, and in a binding built by bind none of them is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.SettingsView;

/**
 * View binding for layout fragment_settings.xml.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView view1;

  /**
   * Read from R.id.view2_3. The generated name drops the underscore, so the id to search the
   * layout for is view2_3, not view23. The same rule gives view33, view43, view72, view132 and
   * view202.
   */
  @NonNull
  public final View view23;

  @NonNull
  public final View view33;

  @NonNull
  public final View view43;

  /**
   * Typed only as View, like view23, view33, view43, view6, the two group fields and progressHud,
   * so any view class under its id is accepted and callers get only the View API.
   */
  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Comes from R.id.layout_4 and is the only LinearLayout field.
   */
  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final TextView view72;

  /**
   * bind requires the view under R.id.view8 to be a SettingsView or a subclass of it, or the
   * assignment cast fails.
   */
  @NonNull
  public final SettingsView view8;

  @NonNull
  public final SettingsView view9;

  @NonNull
  public final SettingsView view10;

  /**
   * The only ImageView among the fields.
   */
  @NonNull
  public final ImageView view11;

  @NonNull
  public final SettingsView view12;

  @NonNull
  public final TextView view132;

  @NonNull
  public final TextView view14;

  @NonNull
  public final TextView view15;

  @NonNull
  public final TextView view16;

  @NonNull
  public final TextView view17;

  @NonNull
  public final TextView view18;

  @NonNull
  public final TextView view19;

  @NonNull
  public final TextView view202;

  @NonNull
  public final TextView view21;

  /**
   * Typed as View, so callers reach only View methods, such as setVisibility, without a cast.
   */
  @NonNull
  public final View employeeSettingsGroup;

  @NonNull
  public final View hostSettingsGroup;

  @NonNull
  public final SettingsView notificationsSwitch;

  @NonNull
  public final SettingsView passportHourlyScheduleSharing;

  @NonNull
  public final SettingsView passportSwitch;

  @NonNull
  public final SettingsView schedulingVisibility;

  /**
   * Plain View as well; its concrete class is whatever the layout declares under
   * R.id.progress_hud.
   */
  @NonNull
  public final View progressHud;

  @NonNull
  public final TextView version;

  @NonNull
  public final SettingsView hostNotificationsSwitch;

  @NonNull
  public final TextView enabledPassport;

  @NonNull
  public final TextView helpCenter;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView statusBtn;

  @NonNull
  public final TextView manageSystemNotificationSettings;

  @NonNull
  public final TextView debugSettings;

  @NonNull
  public final TextView clearCacheBtn;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final TextView deleteAccountBtn;

  /**
   * Takes the root and all forty views in the same order bind resolves them. Arguments out of
   * order still compile whenever their types match, for example two swapped TextViews, so any
   * caller other than bind must keep that order.
   */
  public FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView view1, @NonNull View view23, @NonNull View view33, @NonNull View view43, @NonNull View view5, @NonNull View view6, @NonNull LinearLayout layout4, @NonNull TextView view72, @NonNull SettingsView view8, @NonNull SettingsView view9, @NonNull SettingsView view10, @NonNull ImageView view11, @NonNull SettingsView view12, @NonNull TextView view132, @NonNull TextView view14, @NonNull TextView view15, @NonNull TextView view16, @NonNull TextView view17, @NonNull TextView view18, @NonNull TextView view19, @NonNull TextView view202, @NonNull TextView view21, @NonNull View employeeSettingsGroup, @NonNull View hostSettingsGroup, @NonNull SettingsView notificationsSwitch, @NonNull SettingsView passportHourlyScheduleSharing, @NonNull SettingsView passportSwitch, @NonNull SettingsView schedulingVisibility, @NonNull View progressHud, @NonNull TextView version, @NonNull SettingsView hostNotificationsSwitch, @NonNull TextView enabledPassport, @NonNull TextView helpCenter, @NonNull TextView privacyPolicy, @NonNull TextView statusBtn, @NonNull TextView manageSystemNotificationSettings, @NonNull TextView debugSettings, @NonNull TextView clearCacheBtn, @NonNull TextView logoutBtn, @NonNull TextView deleteAccountBtn) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view23 = view23;
    this.view33 = view33;
    this.view43 = view43;
    this.view5 = view5;
    this.view6 = view6;
    this.layout4 = layout4;
    this.view72 = view72;
    this.view8 = view8;
    this.view9 = view9;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view132 = view132;
    this.view14 = view14;
    this.view15 = view15;
    this.view16 = view16;
    this.view17 = view17;
    this.view18 = view18;
    this.view19 = view19;
    this.view202 = view202;
    this.view21 = view21;
    this.employeeSettingsGroup = employeeSettingsGroup;
    this.hostSettingsGroup = hostSettingsGroup;
    this.notificationsSwitch = notificationsSwitch;
    this.passportHourlyScheduleSharing = passportHourlyScheduleSharing;
    this.passportSwitch = passportSwitch;
    this.schedulingVisibility = schedulingVisibility;
    this.progressHud = progressHud;
    this.version = version;
    this.hostNotificationsSwitch = hostNotificationsSwitch;
    this.enabledPassport = enabledPassport;
    this.helpCenter = helpCenter;
    this.privacyPolicy = privacyPolicy;
    this.statusBtn = statusBtn;
    this.manageSystemNotificationSettings = manageSystemNotificationSettings;
    this.debugSettings = debugSettings;
    this.clearCacheBtn = clearCacheBtn;
    this.logoutBtn = logoutBtn;
    this.deleteAccountBtn = deleteAccountBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the new root rather than the parent and bind can cast it to RelativeLayout. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // First of forty lookups. This order decides which id the error reports when several are
      // missing.
      id = R.id.view1;
      // The generic lookup is cast to TextView on assignment, so a view of another class under
      // view1 throws ClassCastException before the null check.
      TextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2_3;
      View view23 = ViewBindings.findChildViewById(rootView, id);
      if (view23 == null) {
        break missingId;
      }

      id = R.id.view3_3;
      View view33 = ViewBindings.findChildViewById(rootView, id);
      if (view33 == null) {
        break missingId;
      }

      id = R.id.view4_3;
      View view43 = ViewBindings.findChildViewById(rootView, id);
      if (view43 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Seventh lookup: if it is missing, view1 through view6 were all found and the error names
      // layout_4.
      id = R.id.layout_4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.view7_2;
      TextView view72 = ViewBindings.findChildViewById(rootView, id);
      if (view72 == null) {
        break missingId;
      }

      // Four SettingsView lookups (view8, view9, view10, view12) surround the ImageView at view11.
      // The casts make each id's view class part of the contract with the layout.
      id = R.id.view8;
      SettingsView view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      SettingsView view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      id = R.id.view10;
      SettingsView view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      ImageView view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      SettingsView view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // view13_2 is the fourteenth lookup and starts a run of nine TextView lookups that ends at
      // view21.
      id = R.id.view13_2;
      TextView view132 = ViewBindings.findChildViewById(rootView, id);
      if (view132 == null) {
        break missingId;
      }

      id = R.id.view14;
      TextView view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      id = R.id.view15;
      TextView view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      id = R.id.view16;
      TextView view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      id = R.id.view17;
      TextView view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      id = R.id.view18;
      TextView view18 = ViewBindings.findChildViewById(rootView, id);
      if (view18 == null) {
        break missingId;
      }

      id = R.id.view19;
      TextView view19 = ViewBindings.findChildViewById(rootView, id);
      if (view19 == null) {
        break missingId;
      }

      id = R.id.view20_2;
      TextView view202 = ViewBindings.findChildViewById(rootView, id);
      if (view202 == null) {
        break missingId;
      }

      id = R.id.view21;
      TextView view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      // The two group views are fetched as plain View, whose cast always passes, so only their
      // presence is checked, not their class.
      id = R.id.employee_settings_group;
      View employeeSettingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (employeeSettingsGroup == null) {
        break missingId;
      }

      id = R.id.host_settings_group;
      View hostSettingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (hostSettingsGroup == null) {
        break missingId;
      }

      // Four consecutive SettingsView lookups start here. A view of another class under any of
      // these ids throws ClassCastException instead of reaching the null check.
      id = R.id.notifications_switch;
      SettingsView notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.passport_hourly_schedule_sharing;
      SettingsView passportHourlyScheduleSharing = ViewBindings.findChildViewById(rootView, id);
      if (passportHourlyScheduleSharing == null) {
        break missingId;
      }

      id = R.id.passport_switch;
      SettingsView passportSwitch = ViewBindings.findChildViewById(rootView, id);
      if (passportSwitch == null) {
        break missingId;
      }

      id = R.id.scheduling_visibility;
      SettingsView schedulingVisibility = ViewBindings.findChildViewById(rootView, id);
      if (schedulingVisibility == null) {
        break missingId;
      }

      id = R.id.progress_hud;
      View progressHud = ViewBindings.findChildViewById(rootView, id);
      if (progressHud == null) {
        break missingId;
      }

      // version comes right after progress_hud. The next lookup, host_notifications_switch, is the
      // last SettingsView in the order.
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.host_notifications_switch;
      SettingsView hostNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hostNotificationsSwitch == null) {
        break missingId;
      }

      // From enabled_passport to delete_account_btn, the remaining nine lookups are all TextViews.
      id = R.id.enabled_passport;
      TextView enabledPassport = ViewBindings.findChildViewById(rootView, id);
      if (enabledPassport == null) {
        break missingId;
      }

      id = R.id.help_center;
      TextView helpCenter = ViewBindings.findChildViewById(rootView, id);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.manage_system_notification_settings;
      TextView manageSystemNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (manageSystemNotificationSettings == null) {
        break missingId;
      }

      id = R.id.debug_settings;
      TextView debugSettings = ViewBindings.findChildViewById(rootView, id);
      if (debugSettings == null) {
        break missingId;
      }

      id = R.id.clear_cache_btn;
      TextView clearCacheBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheBtn == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      // Fortieth and last lookup; reaching the return below means every id resolved to a non-null
      // view.
      id = R.id.delete_account_btn;
      TextView deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      // Argument order matches the constructor exactly. The RelativeLayout cast of the root runs
      // only now, so a root of another class fails with ClassCastException after all forty lookups
      // have succeeded.
      return new FragmentSettingsBinding((RelativeLayout) rootView, view1, view23, view33, view43, view5, view6, layout4, view72, view8, view9, view10, view11, view12, view132, view14, view15, view16, view17, view18, view19, view202, view21, employeeSettingsGroup, hostSettingsGroup, notificationsSwitch, passportHourlyScheduleSharing, passportSwitch, schedulingVisibility, progressHud, version, hostNotificationsSwitch, enabledPassport, helpCenter, privacyPolicy, statusBtn, manageSystemNotificationSettings, debugSettings, clearCacheBtn, logoutBtn, deleteAccountBtn);
    }
    // id holds the value set just before the failed lookup. getResourceName turns it into a
    // package:type/name string, so a missing debug_settings, for example, gives a message ending
    // in id/debug_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
