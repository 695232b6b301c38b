/*
 * Feeds a list of prompt options into a list widget, inflating one row per option and filling in
 * its title, its optional description and its optional tinted icon. Each row carries an
 * OptionViewHolder as its tag, so recycled rows skip the view lookups. A row bound to an option
 * without an icon has its icon hidden and its text margins rewritten, and such a row is inflated
 * afresh rather than reused for an option with an icon. When TalkBack is on and the parent is an
 * AbsListView, each row's container replays its clicks as item clicks on the list.
 */
package instabug.prompt.list;

import app.core5.AccessibilityUtils;

import core.AnalyticsEvents;

import ui.OptionAccessibilityDelegate;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.instabug.bug.R;

import java.util.ArrayList;

public final class PromptOptionsAdapter extends BaseAdapter {

    /**
     * Must be set before the adapter is used; every count and lookup reads it directly, so a null
     * list throws NullPointerException and each index passed in must lie within its bounds.
     */
    public ArrayList<PromptOption> options;

    @Override
    public final int getCount() {
        return options.size();
    }

    @Override
    public final Object getItem(int index) {
        return options.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // Ids equal positions, so with hasStableIds returning true, reordering the options changes
        // which option an id refers to.
        return index;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getView(int index, View convertView, final ViewGroup parent) {
        // Without a parent there is no context to inflate from, so no row is produced.
        if (parent == null) {
            return null;
        }

        final OptionViewHolder holder;
        // A row whose margins were changed for an option without icon is not reused for one with
        // an icon, so it is inflated again with the layout's margins.
        if (convertView != null && options.get(index).iconRes != 0) {
            // A hidden icon is how such a row is recognised; a row with no tag or no icon view is
            // still reused.
            OptionViewHolder recycled = (OptionViewHolder) convertView.getTag();
            if (recycled != null && recycled.icon != null && recycled.icon.getVisibility() == View.GONE) {
                convertView = null;
            }
        }
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.ib_dialog_list_item, parent, false);
            holder = new OptionViewHolder();
            holder.container = convertView.findViewById(R.id.instabug_prompt_option_container);
            holder.icon = convertView.findViewById(R.id.instabug_prompt_option_icon);
            holder.title = convertView.findViewById(R.id.instabug_prompt_option_title);
            holder.description = convertView.findViewById(R.id.instabug_prompt_option_description);
            convertView.setTag(holder);
        } else {
            // A reused row received its holder tag when it was first inflated above.
            holder = (OptionViewHolder) convertView.getTag();
        }

        // intercept the click event if TalkBack is enabled and this is a child inside a list view
        if (parent instanceof AbsListView && AccessibilityUtils.isTalkBackEnabled()) {
            // A new listener is built on every bind so it carries this row's current position, and
            // it replaces any listener the recycled container had before.
            final ListItemClickListener listItemClickListener = new ListItemClickListener(this, parent, convertView, index);
            if (holder.container != null) {
                holder.container.setOnClickListener(listItemClickListener);
                ViewCompat.setImportantForAccessibility(holder.container, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
        PromptOption option = options.get(index);

        // set the prompt item title
        if (holder.title != null) {
            holder.title.setText(option.title);
        }

        // set the prompt item description
        if (holder.description != null) {
            // Null and empty descriptions both hide the view, so the other branch must set VISIBLE
            // again on a recycled row that an earlier option hid.
            if (TextUtils.isEmpty(option.description)) {
                holder.description.setVisibility(View.GONE);
            } else {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(option.description);
                // A new delegate on each bind ties the description's accessibility behaviour to
                // the option now shown.
                ViewCompat.setAccessibilityDelegate(holder.description, new OptionAccessibilityDelegate(this, option));
            }
        }

        // set the prompt item icon
        if (holder.icon != null) {
            // This branch never restores the margins the no-icon branch rewrites, which is why the
            // recycling check above throws such rows away.
            if (option.iconRes != 0) {
                holder.icon.setImageResource(option.iconRes);
                holder.icon.setVisibility(View.VISIBLE);
                // SRC_IN keeps the icon's shape and paints it entirely in the current accent
                // colour.
                holder.icon.getDrawable().setColorFilter(AnalyticsEvents.current().accentColor, PorterDuff.Mode.SRC_IN);
            } else {
                holder.icon.setVisibility(View.GONE);
                // set the title margin in pixels
                if (holder.title != null && holder.title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.title.getLayoutParams();
                    // Zeroes every title margin the layout defined, and requestLayout makes the
                    // change take effect.
                    layoutParams.setMargins(0, 0, 0, 0);
                    holder.title.requestLayout();
                }
                // set the description margin in pixels
                if (holder.description != null && holder.description.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.description.getLayoutParams();
                    // The description keeps only a top margin of 4, and its side and bottom
                    // margins become 0.
                    layoutParams.setMargins(0, 4, 0, 0);
                    holder.description.requestLayout();
                }
            }
        }

        return convertView;
    }
}
