/*
 * Holds the views of the popup card under a CardView root: a title, a description, primary and
 * secondary texts, and an image inside its frame. There is no inflate or bind, so a binding comes
 * only from the constructor, and the caller must find every view itself. getRoot hands back the
 * card.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the popup card layout (merged into a PopupView, which finds the views itself
 * and builds this binding from them).
 */
public final class PopupViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View popupView;

  @NonNull
  public final TextView popupDescription;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final FrameLayout popupImageFrame;

  @NonNull
  public final TextView popupPrimaryText;

  @NonNull
  public final TextView popupSecondaryText;

  @NonNull
  public final TextView popupTitle;

  /**
   * Every argument is stored as given, and popupView is kept in its own field apart from rootView,
   * so nothing here requires the two to be the same view.
   */
  public PopupViewBinding(@NonNull CardView rootView, @NonNull View popupView,
      @NonNull TextView popupDescription, @NonNull ImageView popupImage,
      @NonNull FrameLayout popupImageFrame, @NonNull TextView popupPrimaryText,
      @NonNull TextView popupSecondaryText, @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.popupView = popupView;
    this.popupDescription = popupDescription;
    this.popupImage = popupImage;
    this.popupImageFrame = popupImageFrame;
    this.popupPrimaryText = popupPrimaryText;
    this.popupSecondaryText = popupSecondaryText;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
