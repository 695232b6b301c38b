package app.graphql;

import dagger.hilt.internal.GeneratedComponent;
public final class ServiceContainer implements mg.a_2, mg.f, GeneratedComponent {

    /**
     * Always refers to this same instance.
     */
    public final ServiceContainer self = this;

    public final AppComponent appComponent;

    public final pg.d factoryProvider;

    public ServiceContainer(AppComponent appComponent) {
        // This provider is set up from a new DefaultFactoryProvider and does not depend on
        // appComponent.
        this.factoryProvider = pg.b_2.a(new DefaultFactoryProvider());
        this.appComponent = appComponent;
    }
}
