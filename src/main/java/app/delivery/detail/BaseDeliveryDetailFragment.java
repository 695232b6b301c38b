package app.delivery.detail;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of DeliveryDetailFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class BaseDeliveryDetailFragment extends HiltTrackedFragment {
}
