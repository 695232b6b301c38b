package app.info;

import androidx.annotation.NonNull;

public final class InfoButtonItem extends InfoEvent {

  public static final @NonNull InfoButtonItem INSTANCE = new InfoButtonItem();
}
