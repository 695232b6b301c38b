package attachment;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of AttachmentFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class AttachmentBaseFragment extends HiltTrackedFragment {
}
