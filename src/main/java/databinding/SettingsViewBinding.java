package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout view_settings_row.xml (merged into a SettingsView, which finds the views
 * itself and builds this binding from them).
 */
public final class SettingsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView settingsDescription;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final SwitchCompat settingsSwitch;

  @NonNull
  public final TextView settingsTitle;

  /** The switch under the name the visitor sign-in screen reads. */
  @NonNull
  public final SwitchCompat switchView;

  /** Colored circle behind the icon (host notification channels). */
  @NonNull
  public final View iconCircle;

  public SettingsViewBinding(@NonNull View rootView, @NonNull TextView settingsDescription,
      @NonNull ImageView settingsIcon, @NonNull SwitchCompat settingsSwitch,
      @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsDescription = settingsDescription;
    this.settingsIcon = settingsIcon;
    this.settingsSwitch = settingsSwitch;
    this.settingsTitle = settingsTitle;
    this.switchView = settingsSwitch;
    this.iconCircle = ViewBindings.findChildViewById(rootView, R.id.icon_circle);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
