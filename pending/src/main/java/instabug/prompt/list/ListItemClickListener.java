/*
 * Forwards a click on a row's inner view to its list as an item click for that row, so the list's
 * own item-click handling runs. The position is passed as the row id too, which matches the
 * adapter's getItemId.
 */
package instabug.prompt.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public final class ListItemClickListener implements View.OnClickListener {
    public final PromptOptionsAdapter adapter;
    public final ViewGroup listView;
    public final View itemView;
    public final int position;

    public ListItemClickListener(PromptOptionsAdapter promptOptionsAdapter, ViewGroup viewGroup, View view, int pos) {
        adapter = promptOptionsAdapter;
        // Must be an AbsListView when the click arrives, since onClick casts it.
        listView = viewGroup;
        itemView = view;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        // Dispatch item click event on the listView
        ((AbsListView) listView).performItemClick(itemView, position, position);
    }
}
