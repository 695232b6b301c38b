package app.info;

import androidx.annotation.NonNull;

public final class InfoImageItem extends InfoEvent {

  public static final @NonNull InfoImageItem INSTANCE = new InfoImageItem();
}
