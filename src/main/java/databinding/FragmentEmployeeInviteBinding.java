/*
 * Binds the employee invite fragment layout, a FrameLayout root, to sixteen typed child views.
 * These are four buttons, two search input views, a toolbar, a view pager with a tab layout, a
 * FrameLayout container, two plain views and four text views. Callers obtain the binding through
 * inflate, which creates the layout and can attach it to a parent, or through bind on an existing
 * tree. bind resolves every child by ID in a fixed order. It either returns a fully populated
 * binding or throws a NullPointerException naming the first missing ID, so no partial binding is
 * returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout fragment_employee_invite.xml.
 */
public final class FragmentEmployeeInviteBinding implements ViewBinding {
  /**
   * Private root, returned as FrameLayout by getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton scheduleButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deskButton;

  @NonNull
  public final MaterialButton sendInviteButton;

  /**
   * Declared as plain View, so bind accepts any view class under this ID and callers must cast to
   * use anything beyond View.
   */
  @NonNull
  public final View employeeInviteWeeklyCalendarView;

  @NonNull
  public final FrameLayout employeeScheduleOffContainer;

  /**
   * employeeSearchInputLayout and employeeSearchInput are separate lookups; bind requires both IDs
   * to be present, not just the outer input layout.
   */
  @NonNull
  public final TextInputLayout employeeSearchInputLayout;

  @NonNull
  public final TextInputEditText employeeSearchInput;

  @NonNull
  public final EnvoyToolbar employeeInviteToolbar;

  /**
   * The pager and tab layout are bound as independent views; nothing in this class links tabs to
   * pages.
   */
  @NonNull
  public final ViewPager2 employeeScheduleViewPager;

  @NonNull
  public final TabLayout employeeScheduleTabLayout;

  @NonNull
  public final View employeeScheduleTabDivider;

  @NonNull
  public final TextView deskStatusText;

  @NonNull
  public final TextView deskLocationText;

  @NonNull
  public final TextView deskName;

  @NonNull
  public final TextView floorName;

  /**
   * Takes views in the same order as the fields are declared; several neighbouring parameters
   * share a type, so a swapped argument compiles and binds the wrong view.
   */
  public FragmentEmployeeInviteBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton scheduleButton, @NonNull MaterialButton cancelButton, @NonNull MaterialButton deskButton, @NonNull MaterialButton sendInviteButton, @NonNull View employeeInviteWeeklyCalendarView, @NonNull FrameLayout employeeScheduleOffContainer, @NonNull TextInputLayout employeeSearchInputLayout, @NonNull TextInputEditText employeeSearchInput, @NonNull EnvoyToolbar employeeInviteToolbar, @NonNull ViewPager2 employeeScheduleViewPager, @NonNull TabLayout employeeScheduleTabLayout, @NonNull View employeeScheduleTabDivider, @NonNull TextView deskStatusText, @NonNull TextView deskLocationText, @NonNull TextView deskName, @NonNull TextView floorName) {
    this.rootView = rootView;
    this.scheduleButton = scheduleButton;
    this.cancelButton = cancelButton;
    this.deskButton = deskButton;
    this.sendInviteButton = sendInviteButton;
    this.employeeInviteWeeklyCalendarView = employeeInviteWeeklyCalendarView;
    this.employeeScheduleOffContainer = employeeScheduleOffContainer;
    this.employeeSearchInputLayout = employeeSearchInputLayout;
    this.employeeSearchInput = employeeSearchInput;
    this.employeeInviteToolbar = employeeInviteToolbar;
    this.employeeScheduleViewPager = employeeScheduleViewPager;
    this.employeeScheduleTabLayout = employeeScheduleTabLayout;
    this.employeeScheduleTabDivider = employeeScheduleTabDivider;
    this.deskStatusText = deskStatusText;
    this.deskLocationText = deskLocationText;
    this.deskName = deskName;
    this.floorName = floorName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, leaving placement of the root to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout params; with
    // a null parent there are none.
    View root = inflater.inflate(R.layout.fragment_employee_invite, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here, so the two arguments must be
      // consistent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeInviteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The sixteen lookups run in declaration order. For example, if desk_button is missing, the
    // schedule and cancel buttons are found and the third lookup breaks out. The message then
    // names desk_button, and the remaining IDs are never checked.
    missingId: {
      id = R.id.schedule_button;
      MaterialButton scheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.desk_button;
      MaterialButton deskButton = ViewBindings.findChildViewById(rootView, id);
      if (deskButton == null) {
        break missingId;
      }

      id = R.id.send_invite_button;
      MaterialButton sendInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteButton == null) {
        break missingId;
      }

      id = R.id.employee_invite_weekly_calendar_view;
      View employeeInviteWeeklyCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (employeeInviteWeeklyCalendarView == null) {
        break missingId;
      }

      id = R.id.employee_schedule_off_container;
      FrameLayout employeeScheduleOffContainer = ViewBindings.findChildViewById(rootView, id);
      if (employeeScheduleOffContainer == null) {
        break missingId;
      }

      id = R.id.employee_search_input_layout;
      TextInputLayout employeeSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (employeeSearchInputLayout == null) {
        break missingId;
      }

      id = R.id.employee_search_input;
      TextInputEditText employeeSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (employeeSearchInput == null) {
        break missingId;
      }

      id = R.id.employee_invite_toolbar;
      EnvoyToolbar employeeInviteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (employeeInviteToolbar == null) {
        break missingId;
      }

      id = R.id.employee_schedule_view_pager;
      ViewPager2 employeeScheduleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (employeeScheduleViewPager == null) {
        break missingId;
      }

      id = R.id.employee_schedule_tab_layout;
      TabLayout employeeScheduleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (employeeScheduleTabLayout == null) {
        break missingId;
      }

      id = R.id.employee_schedule_tab_divider;
      View employeeScheduleTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (employeeScheduleTabDivider == null) {
        break missingId;
      }

      id = R.id.desk_status_text;
      TextView deskStatusText = ViewBindings.findChildViewById(rootView, id);
      if (deskStatusText == null) {
        break missingId;
      }

      id = R.id.desk_location_text;
      TextView deskLocationText = ViewBindings.findChildViewById(rootView, id);
      if (deskLocationText == null) {
        break missingId;
      }

      id = R.id.desk_name;
      TextView deskName = ViewBindings.findChildViewById(rootView, id);
      if (deskName == null) {
        break missingId;
      }

      id = R.id.floor_name;
      TextView floorName = ViewBindings.findChildViewById(rootView, id);
      if (floorName == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is given a root of another type,
      // and this happens only after all sixteen lookups have succeeded.
      return new FragmentEmployeeInviteBinding((FrameLayout) rootView, scheduleButton, cancelButton, deskButton, sendInviteButton, employeeInviteWeeklyCalendarView, employeeScheduleOffContainer, employeeSearchInputLayout, employeeSearchInput, employeeInviteToolbar, employeeScheduleViewPager, employeeScheduleTabLayout, employeeScheduleTabDivider, deskStatusText, deskLocationText, deskName, floorName);
    }
    // id here always holds the ID whose lookup returned null, since every break comes right after
    // its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
