package app.ui.employees;

import app.listeners.ClickDispatcher;

import app.views.ViewLookup;

import kotlin.LazyKt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for an employee row. Looks up its child views lazily and
 * routes row clicks back to the presenter.
 */
public final class EmployeeViewHolder2 extends RecyclerView.ViewHolder {
    public final ci.o_2 titleView;
    public final ci.o_2 subtitleView;
    public final ci.o_2 actionView;

    public EmployeeViewHolder2(EmployeeListPresenter presenter, View itemView) {
        super(itemView);
        // Each field gets its own lookup selector: 1, 2 and 3 for title, subtitle and action.
        titleView = LazyKt.lazy(new ViewLookup(itemView, 1));
        subtitleView = LazyKt.lazy(new ViewLookup(itemView, 2));
        actionView = LazyKt.lazy(new ViewLookup(itemView, 3));
        // Set once per holder in the constructor, so rebinding a row never adds another listener.
        itemView.setOnClickListener(new ClickDispatcher(presenter, 13));
    }
}
