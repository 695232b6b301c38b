package deliveries;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of DeliveriesListFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class BaseDeliveryFragment extends HiltTrackedFragment {
}
