package app.ui.handlers;

import app.util2.LazyFactory;

import app.lazy.LazyMode;

public abstract class LazyConstants {

    public final static Object primary = LazyFactory.lazy(LazyMode.NONE, EmptyActionHolder.primaryConstant);
    public final static Object secondary = LazyFactory.lazy(LazyMode.NONE, EmptyActionHolder.secondaryConstant);

}
