package app.features.ui;

import com.instabug.featuresrequest.R_2;

import app.instabug.core.ActionCallback;
import app.tasks2.DisposableHolder;

import search.SearchFeaturesFragment;

/**
 * Type 0 opens feature search; any other type refreshes the feature list.
 */
public final class FeatureRequestAction implements ActionCallback {
    public final FeaturesListFragment fragment;
    public final int type;

    public FeatureRequestAction(FeaturesListFragment featuresFragment, int i) {
        this.type = i;
        this.fragment = featuresFragment;
    }

    @Override // app.instabug.core.ActionCallback
    public final void invoke() {
        switch (this.type) {
            case 0:
                // Goes through the presenter's weakly held fragment. Nothing happens if the
                // presenter or the fragment is gone.
                DisposableHolder weakTaskRef = this.fragment.presenter;
                if (weakTaskRef != null) {
                    FeaturesListContract baseTask = ((FeaturesFragmentRef) weakTaskRef).fragment;
                    // Needs an attached activity for its fragment manager. Search goes on the back
                    // stack, so Back returns to the list.
                    if (baseTask != null && ((FeaturesListFragment) baseTask).getActivity() != null) {
                        ((FeaturesListFragment) baseTask).getActivity().getSupportFragmentManager().beginTransaction().add(R_2.id.instabug_fragment_container, new SearchFeaturesFragment()).addToBackStack("search_features").commit();
                    }
                }
                break;
            default:
                DisposableHolder baseTaskRef = this.fragment.presenter;
                if (baseTaskRef != null) {
                    FeaturesListContract baseTask2 = ((FeaturesFragmentRef) baseTaskRef).fragment;
                    if (baseTask2 != null) {
                        ((FeaturesListFragment) baseTask2).refresh();
                    }
                }
                break;
        }
    }
}
