/*
 * Holds the suspended state of InviteListViewModel.loadFeatureConfig: result keeps the value
 * delivered on resumption, label the step reached, and viewModel the receiver. invokeSuspend
 * stores the result, then calls loadFeatureConfig again with this continuation so that it resumes.
 */
package app.intents;

import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel;

public final class InviteListContinuation extends ii.c_2 {
    public Object result;
    public int label;
    public final InviteListViewModel viewModel;
    public String search;

    public InviteListContinuation(InviteListViewModel viewModel, ii.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended frame.
        this.label |= Integer.MIN_VALUE;
        // Null goes in the second argument because, on resumption, the needed values come from
        // this frame's fields.
        return InviteListViewModel.loadFeatureConfig(this.viewModel, null, this);
    }
}
