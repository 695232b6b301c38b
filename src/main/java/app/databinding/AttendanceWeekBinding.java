/*
 * Wraps a root view and the ComposeView found in it under attendance_week_view; the constructor is
 * private, so bind is the only way to create one, and it inflates nothing.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.mireno.app.R;

/** View binding of the attendance week strip in layout fragment_home.xml. */
public final class AttendanceWeekBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView composeView;

  private AttendanceWeekBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The lookup is delegated to OfficeCardBinding.find instead of the missingId block the other
    // bindings use.
    this.composeView = OfficeCardBinding.find(rootView, R.id.attendance_week_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceWeekBinding bind(@NonNull View rootView) {
    return new AttendanceWeekBinding(rootView);
  }
}
