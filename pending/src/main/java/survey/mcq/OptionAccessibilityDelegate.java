/*
 * Supplies the accessibility description for one option row, built from its position, the
 * adapter's option count and text, and the selection state captured when the row was bound.
 */
package survey.mcq;

import app.core5.SelectionLabels;

import android.content.res.Resources;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.instabug.survey.R;

public final class OptionAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final McqOptionAdapter adapter;
    public final int position;
    public final boolean selected;

    public OptionAccessibilityDelegate(McqOptionAdapter adapter, int position, boolean selected) {
        this.adapter = adapter;
        this.position = position;
        this.selected = selected;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        Resources res = host.getResources();
        String label = SelectionLabels.getSelectionLabel(res, selected);
        info.setImportantForAccessibility(true);
        // Formats a 1-based position, the option count, the option text and the selection label,
        // so the third row of five reads with position 3 and count 5.
        info.setText(res.getString(
                R.string.ib_msq_item_description,
                position + 1,
                adapter.getCount(),
                adapter.getItem(position),
                label));

        // Labels the click action with the select string so services announce it on activation.
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                res.getString(R.string.ib_action_select)));
    }
}
