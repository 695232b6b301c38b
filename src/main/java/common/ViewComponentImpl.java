package common;

import app.graphql.AppComponent2;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component of one view that injects itself (toolbar, filter row, item line): it reaches the
 * singleton component's bindings.
 */
public final class ViewComponentImpl implements ViewComponent, GeneratedComponent {

    public final AppComponent2 singletonComponent;

    public ViewComponentImpl(AppComponent2 singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
