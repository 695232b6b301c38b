package app.ui.employees;

import android.widget.TextView;

import app.views.ViewLookup;

import kotlin.LazyKt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for an employee row. Looks up its child views lazily and
 * routes row clicks back to the presenter.
 */
public final class EmployeeViewHolder2 extends RecyclerView.ViewHolder {
    public final kotlin.Lazy<TextView> titleView;
    public final kotlin.Lazy<TextView> subtitleView;
    public final kotlin.Lazy<TextView> actionView;

    public EmployeeViewHolder2(EmployeeAdapter presenter, View itemView) {
        super(itemView);
        // Each field gets its own lookup selector: 1, 2 and 3 for title, subtitle and action.
        titleView = LazyKt.lazy(new ViewLookup(itemView, 1));
        subtitleView = LazyKt.lazy(new ViewLookup(itemView, 2));
        actionView = LazyKt.lazy(new ViewLookup(itemView, 3));
        // Set once per holder in the constructor, so rebinding a row never adds another listener.
        itemView.setOnClickListener(v -> { if (presenter.getItemDecoration() != null) presenter.getItemDecoration().invoke(); });
    }
}
