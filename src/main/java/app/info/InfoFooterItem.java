package app.info;

import androidx.annotation.NonNull;

public final class InfoFooterItem extends InfoEvent {

  public static final @NonNull InfoFooterItem INSTANCE = new InfoFooterItem();
}
