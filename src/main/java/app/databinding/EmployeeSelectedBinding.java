/*
 * Binds the layout for a selected coworker: a booking title, a bookings list with its header, a
 * weekly calendar hosted in a ComposeView, a header, a signed-in icon and a check-in view, plus
 * photo, name, location, email and phone rows and a loading view. Seven of these views arrive
 * through the constructor and are stored in final fields. The other six are looked up by bind and
 * assigned afterwards to public mutable fields. bind requires all thirteen views, so a binding it
 * returns has none of them null, although callers can reassign the six mutable fields later. The
 * two-argument inflate inflates straight into a parent and binds that parent, while the
 * three-argument form binds the inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import com.mireno.app.ui.views.ItemLineTextView;

/**
 * View binding for layout employee_selected.xml.
 */
public final class EmployeeSelectedBinding implements ViewBinding {
  /**
   * Typed as a plain View, so the root can be any view, including the parent handed to the
   * two-argument inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bookingTitle;

  @NonNull
  public final RecyclerView employeeListBookings;

  @NonNull
  public final TextView employeeListHeader;

  @NonNull
  public final ComposeView employeeWeeklyCalendar;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final ImageView signedInIcon;

  @NonNull
  public final View checkInView;

  /** The coworker's photo; tapping it opens their profile. */
  public ImageView employeePhoto;

  public TextView employeeName;

  /** The desk's neighborhood and building. */
  public TextView employeeLocation;

  /** Email and phone rows: tap to write or call, long-press to copy. */
  public ItemLineTextView followUpEmail;

  public ItemLineTextView followUpPhone;

  /** Spinner shown while the coworker's reservations load. */
  public View loadingSchedule;

  /**
   * Public, and it takes only the seven final views. Code that calls it directly must set
   * employeePhoto, employeeName, employeeLocation, followUpEmail, followUpPhone and
   * loadingSchedule itself, or they stay null.
   */
  public EmployeeSelectedBinding(@NonNull View rootView, @NonNull TextView bookingTitle, @NonNull RecyclerView employeeListBookings, @NonNull TextView employeeListHeader, @NonNull ComposeView employeeWeeklyCalendar, @NonNull View headerLayout, @NonNull ImageView signedInIcon, @NonNull View checkInView) {
    this.rootView = rootView;
    this.bookingTitle = bookingTitle;
    this.employeeListBookings = employeeListBookings;
    this.employeeListHeader = employeeListHeader;
    this.employeeWeeklyCalendar = employeeWeeklyCalendar;
    this.headerLayout = headerLayout;
    this.signedInIcon = signedInIcon;
    this.checkInView = checkInView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeSelectedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is caught here with
    // the message "parent" before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent. bind then
    // searches parent, and getRoot returns parent rather than the layout's own top view.
    inflater.inflate(R.layout.employee_selected, parent);
    return bind(parent);
  }

  @NonNull
  public static EmployeeSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.employee_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeSelectedBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with the argument name, before any lookup runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    // The thirteen lookups run in a fixed order, and each one sets id first. The first miss breaks
    // out, so if both employee_name and follow_up_phone are absent, the error names employee_name.
    missingId: {
      id = R.id.booking_title;
      TextView bookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingTitle == null) {
        break missingId;
      }

      id = R.id.employee_list_bookings;
      RecyclerView employeeListBookings = ViewBindings.findChildViewById(rootView, id);
      if (employeeListBookings == null) {
        break missingId;
      }

      id = R.id.employee_list_header;
      TextView employeeListHeader = ViewBindings.findChildViewById(rootView, id);
      if (employeeListHeader == null) {
        break missingId;
      }

      id = R.id.employee_weekly_calendar;
      ComposeView employeeWeeklyCalendar = ViewBindings.findChildViewById(rootView, id);
      if (employeeWeeklyCalendar == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.signed_in_icon;
      ImageView signedInIcon = ViewBindings.findChildViewById(rootView, id);
      if (signedInIcon == null) {
        break missingId;
      }

      id = R.id.check_in_view;
      View checkInView = ViewBindings.findChildViewById(rootView, id);
      if (checkInView == null) {
        break missingId;
      }

      id = R.id.employee_photo;
      ImageView employeePhoto = ViewBindings.findChildViewById(rootView, id);
      if (employeePhoto == null) {
        break missingId;
      }

      id = R.id.employee_name;
      TextView employeeName = ViewBindings.findChildViewById(rootView, id);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.employee_location;
      TextView employeeLocation = ViewBindings.findChildViewById(rootView, id);
      if (employeeLocation == null) {
        break missingId;
      }

      id = R.id.follow_up_email;
      ItemLineTextView followUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (followUpEmail == null) {
        break missingId;
      }

      id = R.id.follow_up_phone;
      ItemLineTextView followUpPhone = ViewBindings.findChildViewById(rootView, id);
      if (followUpPhone == null) {
        break missingId;
      }

      id = R.id.loading_schedule;
      View loadingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (loadingSchedule == null) {
        break missingId;
      }

      // The mutable views are assigned right after construction and before the binding is
      // returned, so callers of bind never see them null.
      EmployeeSelectedBinding binding = new EmployeeSelectedBinding(rootView, bookingTitle, employeeListBookings, employeeListHeader, employeeWeeklyCalendar, headerLayout, signedInIcon, checkInView);
      binding.employeePhoto = employeePhoto;
      binding.employeeName = employeeName;
      binding.employeeLocation = employeeLocation;
      binding.followUpEmail = followUpEmail;
      binding.followUpPhone = followUpPhone;
      binding.loadingSchedule = loadingSchedule;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
