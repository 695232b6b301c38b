/*
 * Abstract parcelable record with an optional count and date plus a mutable label. Subclasses
 * supply its resource ids.
 */
package app.card;

import android.os.Parcelable;

import java.util.Date;

public abstract class DatedRecord implements Parcelable {
    public final Integer count;
    public String label;
    public final Date date;

    public DatedRecord(Integer count, Date date, int i) {
        // bits set in i mark omitted arguments, which default to null
        if ((i & 0x10) != 0) { count = null; }
        // With i = 0x50 both checks fire, so count and date are null whatever was passed. Other
        // bits have no effect, and label always starts null.
        if ((i & 0x40) != 0) { date = null; }
        this.count = count;
        this.label = null;
        this.date = date;
    }

    public abstract int getTitleRes();

    public abstract int getDescriptionRes();

    public abstract int getIconRes();

    public Date getDate() {
        return date;
    }

    public Integer getCount() {
        return count;
    }

    public abstract int getColorRes();
}
