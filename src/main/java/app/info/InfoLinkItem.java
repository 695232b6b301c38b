package app.info;

import androidx.annotation.NonNull;

public final class InfoLinkItem extends InfoEvent {

  public static final @NonNull InfoLinkItem INSTANCE = new InfoLinkItem();
}
