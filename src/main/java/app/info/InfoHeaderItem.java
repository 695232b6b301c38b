package app.info;

import androidx.annotation.NonNull;

public final class InfoHeaderItem extends InfoEvent {

  public static final @NonNull InfoHeaderItem INSTANCE = new InfoHeaderItem();
}
