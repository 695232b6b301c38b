package ui.flexbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.parcel3.ParcelCreator;

/**
 * The class holding layout information for the flex item.
 */
public final class FlexboxLayoutParams extends RecyclerView.LayoutParams implements FlexItemAttributes {

  public float flexGrow;
  public float flexShrink;
  public int alignSelf;
  public float flexBasisPercent;
  public int minWidth;
  public int minHeight;
  public int maxWidth;
  public int maxHeight;
  public boolean wrapBefore;

  public static final Parcelable.Creator<FlexboxLayoutParams> CREATOR =
          new ParcelCreator(14);

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(@NonNull final Parcel dest, final int flags) {
    dest.writeFloat(flexGrow);
    dest.writeFloat(flexShrink);
    dest.writeInt(alignSelf);
    dest.writeFloat(flexBasisPercent);
    dest.writeInt(minWidth);
    dest.writeInt(minHeight);
    dest.writeInt(maxWidth);
    dest.writeInt(maxHeight);
    dest.writeByte(wrapBefore ? (byte) 1 : (byte) 0);
    dest.writeInt(bottomMargin);
    dest.writeInt(leftMargin);
    dest.writeInt(rightMargin);
    dest.writeInt(topMargin);
    dest.writeInt(height);
    dest.writeInt(width);
  }

  public FlexboxLayoutParams(final int width, final int height) {
    super(width, height);
  }

  public FlexboxLayoutParams(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }
}
