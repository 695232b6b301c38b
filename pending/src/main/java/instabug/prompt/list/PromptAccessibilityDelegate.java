/*
 * Adds a scroll-forward accessibility action to the node info of each view it is attached to,
 * labelled with a localized description fetched from the prompt holder.
 */
package instabug.prompt.list;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.instabug.bug.R;

public final class PromptAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final PromptDialogHolder promptHolder;

    public PromptAccessibilityDelegate(PromptDialogHolder holder) {
        promptHolder = holder;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final View host, AccessibilityNodeInfoCompat info) {
        // The base call fills in the default node info first, so the added action sits alongside
        // it rather than replacing it.
        super.onInitializeAccessibilityNodeInfo(host, info);

        // create new scroll accessibility action
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD,
                promptHolder.getLocalizedString(R.string.ibg_prompt_options_list_view_scroll_description)));
    }
}
