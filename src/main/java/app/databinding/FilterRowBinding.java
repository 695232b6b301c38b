/*
 * Pairs a FilterRowView with a label TextView supplied by the caller and returns the filter row as
 * root, without any lookup or null check.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mireno.app.ui.views.FilterRowView;

public final class FilterRowBinding implements ViewBinding {
    public final FilterRowView filterRow;
    public final TextView label;

    public FilterRowBinding(FilterRowView filterRow, TextView label) {
        this.filterRow = filterRow;
        this.label = label;
    }
    
    @NonNull
    @Override
    public View getRoot() {
        return filterRow;
    }
}
