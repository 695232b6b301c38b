package app.graphql;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level component that keeps the app component and the ActivityComponent it was created
 * under.
 */
public final class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

    public final AppComponent2 appContainer;
    public final ActivityComponent component;

    /**
     * Only the app component and the activity component are kept.
     */
    public FragmentComponent(AppComponent2 appContainer, ServiceContainer sessionContainer, ActivityComponent component) {
        this.appContainer = appContainer;
        this.component = component;
    }

    /** A fragment's view models come from the same factory as its activity's. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return component.getHiltInternalFactoryFactory();
    }
}
