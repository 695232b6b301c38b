/*
 * Holds an int and three strings and writes them into a Parcel as fields 1 to 4, between a
 * T5.A3_2.j call and a T5.A3_2.k call.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends D5.a_2 {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new U5.a_2(17);
    public final int first;
    public final String second;
    public final String third;
    public final String fourth;

    public ParcelableRecord(int first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        int j10 = T5.A3_2.j(parcel, 20293);
        // Field 1 is the only non-string: l is called with 1 and 4 and the int is then written raw
        // with writeInt, so these two calls must stay adjacent and in this order.
        T5.A3_2.l(parcel, 1, 4);
        parcel.writeInt(this.first);
        T5.A3_2.e(parcel, 2, this.second);
        T5.A3_2.e(parcel, 3, this.third);
        T5.A3_2.e(parcel, 4, this.fourth);
        T5.A3_2.k(parcel, j10);
    }
}
