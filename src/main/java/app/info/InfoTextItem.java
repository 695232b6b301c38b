package app.info;

import androidx.annotation.NonNull;

public final class InfoTextItem extends InfoEvent {

  public static final @NonNull InfoTextItem INSTANCE = new InfoTextItem();
}
