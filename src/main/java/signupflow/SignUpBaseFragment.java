package signupflow;

import app.base.HiltTrackedFragment;
import app.core.KeyboardHelper;
import app.graphql.AppComponent2;
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpFragment;

/**
 * Hilt base of SignUpFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads;
 * this adds the keyboard manager.
 */
public abstract class SignUpBaseFragment extends HiltTrackedFragment {

    @Override
    protected void injectMembers(AppComponent2 appComponent) {
        ((SignUpFragment) this).keyboardManager = (KeyboardHelper) appComponent.keyboardHelperProvider.get();
    }
}
