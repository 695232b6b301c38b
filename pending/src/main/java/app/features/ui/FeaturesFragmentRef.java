/*
 * Presenter holder for a FeaturesListFragment that reads its weakly held view once.
 */
package app.features.ui;

import java.lang.ref.WeakReference;

import app.tasks2.DisposableHolder;

public final class FeaturesFragmentRef extends DisposableHolder {
    /**
     * Initializers run after super(...) returns, so viewReference is already set here. Later
     * clearing of the weak reference does not change this field.
     */
    public final FeaturesListContract fragment = (FeaturesListContract) ((WeakReference) this.viewReference).get();

    public FeaturesFragmentRef(FeaturesListFragment featuresFragment) {
        super(featuresFragment);
    }
}
