package app.graphql;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component (WorkplaceProviders) for one view model, with the
 * SavedStateHandle that HiltViewModelFactory hands over. The lifecycle is not kept: no view model
 * in the graph asks for it.
 */
public final class WorkplaceProvidersBuilder implements ViewModelComponentBuilder {

    public final AppComponent2 appComponent;

    public final ServiceContainer scope;

    public SavedStateHandle savedStateHandle;

    public WorkplaceProvidersBuilder(AppComponent2 appComponent, ServiceContainer scope) {
        this.appComponent = appComponent;
        this.scope = scope;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public WorkplaceProviders build() {
        return new WorkplaceProviders(appComponent, scope, savedStateHandle);
    }
}
