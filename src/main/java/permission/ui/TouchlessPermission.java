package permission.ui;

import androidx.annotation.NonNull;

public final class TouchlessPermission extends PermissionIntent {

  public static final @NonNull TouchlessPermission INSTANCE = new TouchlessPermission();
}
