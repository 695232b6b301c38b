/*
 * Carries fourteen strings and writes them into an Android Parcel as numbered fields.
 * writeToParcel opens with T5.A3_2.j, writes each string through T5.A3_2.e under field numbers 1
 * to 14 in declaration order, and ends with T5.A3_2.k, which gets the value j returned.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

public final class MultiFieldParcelable extends D5.a_2 {
    /**
     * Creator Android uses to rebuild instances read from a Parcel, obtained from U5.a_2 with the
     * argument 16.
     */
    public static final Parcelable.Creator<MultiFieldParcelable> CREATOR = new U5.a_2(16);
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final String sixth;
    public final String seventh;
    public final String eighth;
    public final String ninth;
    public final String tenth;
    public final String eleventh;
    public final String twelfth;
    public final String thirteenth;
    public final String fourteenth;

    /**
     * Stores each argument unchecked, so null arguments stay null.
     */
    public MultiFieldParcelable(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, String tenth, String eleventh, String twelfth, String thirteenth, String fourteenth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.fourteenth = fourteenth;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        // The value returned here goes to k once all fourteen fields are written, so every field
        // write has to stay between these two calls.
        int j10 = T5.A3_2.j(parcel, 20293);
        T5.A3_2.e(parcel, 1, this.first);
        T5.A3_2.e(parcel, 2, this.second);
        T5.A3_2.e(parcel, 3, this.third);
        T5.A3_2.e(parcel, 4, this.fourth);
        T5.A3_2.e(parcel, 5, this.fifth);
        T5.A3_2.e(parcel, 6, this.sixth);
        T5.A3_2.e(parcel, 7, this.seventh);
        T5.A3_2.e(parcel, 8, this.eighth);
        T5.A3_2.e(parcel, 9, this.ninth);
        T5.A3_2.e(parcel, 10, this.tenth);
        T5.A3_2.e(parcel, 11, this.eleventh);
        T5.A3_2.e(parcel, 12, this.twelfth);
        T5.A3_2.e(parcel, 13, this.thirteenth);
        T5.A3_2.e(parcel, 14, this.fourteenth);
        T5.A3_2.k(parcel, j10);
    }
}
