/*
 * View holder that only wraps its item view, with no bindings or listeners.
 */
package app.ui.employees;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
