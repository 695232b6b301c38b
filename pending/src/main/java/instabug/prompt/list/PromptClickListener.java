/*
 * One listener type serves several prompt views, with its behaviour chosen by the action code
 * given at construction. Action 0 needs both the holder's option and its host. If the host's
 * presenter still has a live view and the option has no sub-options, it reports the selection
 * through PromptPresenter.onOptionSelected. Whenever option and host are present, it then passes
 * the option and the two prompt container views to the host activity's u. Any other action
 * dismisses the dialog.
 */
package instabug.prompt.list;

import android.view.View;

import com.instabug.bug.R;
import com.instabug.bug.invocation.invocationdialog.InstabugDialogActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * OnClickListener that handles the click events of prompt views
 */
public final class PromptClickListener implements View.OnClickListener {
    public final int action;
    public final PromptDialogHolder dialogHolder;

    public PromptClickListener(PromptDialogHolder promptDialogHolder, int action) {
        this.action = action;
        dialogHolder = promptDialogHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                if (dialogHolder.option != null && dialogHolder.host != null) {
                    if (((InstabugDialogActivity) dialogHolder.host).t != null) {
                        // Any link from host to presenter to the weakly held view may be null. A
                        // missing link skips only the selection report and never the hand-off to u
                        // below.
                        Reference viewReference = (WeakReference) ((PromptPresenter) ((InstabugDialogActivity) dialogHolder.host).t).viewReference;
                        if (viewReference != null) {
                            PromptDialogView promptDialogView = (PromptDialogView) viewReference.get();
                            if (promptDialogView != null && !dialogHolder.option.hasSubOptions) {
                                InstabugDialogActivity activity = (InstabugDialogActivity) promptDialogView;
                                if (activity.t != null) {
                                    PromptPresenter.onOptionSelected(activity.w);
                                }
                            }
                        }
                    }

                    ((InstabugDialogActivity) dialogHolder.host).u(dialogHolder.option,
                            new View[]{dialogHolder.findView(R.id.instabug_main_prompt_container), dialogHolder.findView(R.id.instabug_pbi_container)});
                }
                break;
            default:
                dialogHolder.dismissDialog();
                break;
        }
    }
}
