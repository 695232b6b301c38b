package app.graphql;

public final class DefaultFactoryProvider implements pg.d {
    @Override
    public final Object get() {
        // Every get() builds a new instance. Any sharing is left to the wrapper set up in
        // ServiceContainer.
        return new lg.j();
    }
}
