package app.visitor.filter;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of VisitorFilterFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class BaseFilterFragment extends HiltTrackedFragment {
}
