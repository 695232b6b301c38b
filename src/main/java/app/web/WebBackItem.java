package app.web;

import androidx.annotation.NonNull;

public final class WebBackItem extends WebIntent {

  public static final @NonNull WebBackItem INSTANCE = new WebBackItem();
}
