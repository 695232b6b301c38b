package splash;

import app.base.HiltTrackedFragment;
import app.graphql.AppComponent2;
import app.user.model.LifeCycleState;
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashFragment;

/**
 * Hilt base of SplashFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads;
 * this adds the life cycle state.
 */
public abstract class AmenityFragment extends HiltTrackedFragment {

    @Override
    protected void injectMembers(AppComponent2 appComponent) {
        ((SplashFragment) this).lifeCycleState = (LifeCycleState) appComponent.lifeCycleStateProvider.get();
    }
}
