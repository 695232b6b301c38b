package app.ui.handlers;

import app.util2.LazyFactory;

import app.lazy.LazyMode;

public final class Sentinels {

    public final static Object primary = LazyFactory.lazy(LazyMode.NONE, EmptyActionHolder.primaryAction);
    public final static Object secondary = LazyFactory.lazy(LazyMode.NONE, EmptyActionHolder.secondaryAction);
    public final static Object tertiary = LazyFactory.lazy(LazyMode.NONE, EmptyActionHolder.tertiaryAction);

}
