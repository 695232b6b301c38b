package app.web;

import androidx.annotation.NonNull;

public final class WebForwardItem extends WebIntent {

    public static final @NonNull WebForwardItem INSTANCE = new WebForwardItem();
}
