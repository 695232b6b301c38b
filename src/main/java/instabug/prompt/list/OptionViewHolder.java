package instabug.prompt.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one option row, stored in the row's tag. A field stays null when the layout lacks
 * that id.
 */
public final class OptionViewHolder {

    // container
    public View container;

    // icon
    public ImageView icon;

    // the prompt item title
    public TextView title;

    // the prompt item description
    public TextView description;

}
