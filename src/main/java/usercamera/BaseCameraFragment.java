package usercamera;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of CameraFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class BaseCameraFragment extends HiltTrackedFragment {
}
