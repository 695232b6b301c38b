package ui.flexbox;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.parcel3.ParcelCreator;

public final class SavedState implements Parcelable {

  /**
   * The anchor position.
   */
  public int anchorPosition;

  /**
   * The anchor offset.
   */
  public int anchorOffset;

  @Override
  public final int describeContents() {
    return 0;
  }

  @NonNull @Override
  public final String toString() {
    return "SavedState{"
            + "mAnchorPosition="
            + anchorPosition
            + ", mAnchorOffset="
            + anchorOffset
            + '}';
  }

  public static final Creator<SavedState> CREATOR =
          new ParcelCreator(15);

  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    dest.writeInt(this.anchorPosition);
    dest.writeInt(this.anchorOffset);
  }
}
