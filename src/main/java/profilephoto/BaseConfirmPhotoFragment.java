package profilephoto;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of ConfirmProfilePhotoFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class BaseConfirmPhotoFragment extends HiltTrackedFragment {
}
