/*
 * Two shared lazy holders, built by LazyFactory from RecipientType's io and main providers.
 */
package app.screenshot;

import app.util2.LazyFactory;

import kotlin.Lazy;

public abstract class ThreadSchedulers {
    public static final LazyHolder ioScheduler = LazyFactory.synchronizedLazy(RecipientType.ioProvider);
    public static final LazyHolder mainScheduler = LazyFactory.synchronizedLazy(RecipientType.mainProvider);
}
