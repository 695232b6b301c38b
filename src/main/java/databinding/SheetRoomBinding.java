/*
 * Holds the views of the room sheet under a NestedScrollView root. These are texts for the room,
 * floor, status, meeting time and amenities, a ComposeView for attendees, several EnvoyButton
 * actions, a booking layout, a progress bar, a divider, a close image and a handle. Its only
 * constructor stores each view as passed, with no inflate or bind, so the caller finds every view
 * and passes them in parameter order. getRoot returns the scroll view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;

/**
 * View binding for layout sheet_room.xml (the room sheet on the map).
 */
public final class SheetRoomBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView amenities;

  /**
   * Because this is a ComposeView, attendees are drawn by Compose content set on the view rather
   * than by child views in the layout.
   */
  @NonNull
  public final ComposeView attendees;

  @NonNull
  public final EnvoyButton bookButton;

  @NonNull
  public final ConstraintLayout bookLayout;

  @NonNull
  public final EnvoyButton durationButton;

  @NonNull
  public final EnvoyButton checkInButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView meetingTime;

  @NonNull
  public final EnvoyButton meetingButton;

  @NonNull
  public final TextView floorName;

  @NonNull
  public final EnvoyButton extendButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView roomName;

  /**
   * roomSheet is a separate NestedScrollView parameter from rootView, and this class stores both
   * without comparing them.
   */
  @NonNull
  public final NestedScrollView roomSheet;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EnvoyProgressBar progressBar;

  @NonNull
  public final TextView status;

  @NonNull
  public final View handle;

  /**
   * Many parameters share a type, with five EnvoyButtons and five TextViews among them, so
   * swapping two arguments of the same type still compiles and silently wires the wrong view.
   * Callers must keep this exact order.
   */
  public SheetRoomBinding(@NonNull NestedScrollView rootView, @NonNull TextView amenities,
      @NonNull ComposeView attendees, @NonNull EnvoyButton bookButton, @NonNull ConstraintLayout bookLayout,
      @NonNull EnvoyButton durationButton, @NonNull EnvoyButton checkInButton, @NonNull ImageView close,
      @NonNull TextView meetingTime, @NonNull EnvoyButton meetingButton, @NonNull TextView floorName,
      @NonNull EnvoyButton extendButton, @NonNull View divider, @NonNull TextView roomName,
      @NonNull NestedScrollView roomSheet, @NonNull ConstraintLayout content,
      @NonNull EnvoyProgressBar progressBar, @NonNull TextView status, @NonNull View handle) {
    this.rootView = rootView;
    this.amenities = amenities;
    this.attendees = attendees;
    this.bookButton = bookButton;
    this.bookLayout = bookLayout;
    this.durationButton = durationButton;
    this.checkInButton = checkInButton;
    this.close = close;
    this.meetingTime = meetingTime;
    this.meetingButton = meetingButton;
    this.floorName = floorName;
    this.extendButton = extendButton;
    this.divider = divider;
    this.roomName = roomName;
    this.roomSheet = roomSheet;
    this.content = content;
    this.progressBar = progressBar;
    this.status = status;
    this.handle = handle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
