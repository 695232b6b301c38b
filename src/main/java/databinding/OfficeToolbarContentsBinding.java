package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View binding for layout office_toolbar_contents.xml.
 */
public final class OfficeToolbarContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toolbarLocationName;

  @NonNull
  public final ImageView officeToolbarQrCode;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final ImageView locationLogo;

  @NonNull
  public final ImageView toolbarAvatar;

  @NonNull
  public final ImageView officeToolbarNotificationIcon;

  public OfficeToolbarContentsBinding(@NonNull LinearLayout rootView, @NonNull TextView toolbarLocationName, @NonNull ImageView officeToolbarQrCode, @NonNull ImageView mapIcon, @NonNull ImageView locationLogo, @NonNull ImageView toolbarAvatar, @NonNull ImageView officeToolbarNotificationIcon) {
    this.rootView = rootView;
    this.toolbarLocationName = toolbarLocationName;
    this.officeToolbarQrCode = officeToolbarQrCode;
    this.mapIcon = mapIcon;
    this.locationLogo = locationLogo;
    this.toolbarAvatar = toolbarAvatar;
    this.officeToolbarNotificationIcon = officeToolbarNotificationIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeToolbarContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeToolbarContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.office_toolbar_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeToolbarContentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    missingId: {
      id = R.id.toolbar_location_name;
      TextView toolbarLocationName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLocationName == null) {
        break missingId;
      }

      id = R.id.office_toolbar_qr_code;
      ImageView officeToolbarQrCode = ViewBindings.findChildViewById(rootView, id);
      if (officeToolbarQrCode == null) {
        break missingId;
      }

      id = R.id.map_icon;
      ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.location_logo;
      ImageView locationLogo = ViewBindings.findChildViewById(rootView, id);
      if (locationLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_avatar;
      ImageView toolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatar == null) {
        break missingId;
      }

      id = R.id.office_toolbar_notification_icon;
      ImageView officeToolbarNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (officeToolbarNotificationIcon == null) {
        break missingId;
      }

      return new OfficeToolbarContentsBinding((LinearLayout) rootView, toolbarLocationName, officeToolbarQrCode, mapIcon, locationLogo, toolbarAvatar, officeToolbarNotificationIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
