/*
 * Caches a row's container, text and icon views, stored as the row's tag.
 */
package survey.mcq;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class OptionViewHolder {
    public LinearLayout container;
    public TextView answerText;
    public ImageView selectorIcon;

}
