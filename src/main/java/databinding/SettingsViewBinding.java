package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout settings_view.xml (merged into a SettingsView, which finds the views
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

  public SettingsViewBinding(@NonNull View rootView, @NonNull TextView settingsDescription,
      @NonNull ImageView settingsIcon, @NonNull SwitchCompat settingsSwitch,
      @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsDescription = settingsDescription;
    this.settingsIcon = settingsIcon;
    this.settingsSwitch = settingsSwitch;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
