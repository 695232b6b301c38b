/*
 * Holds one ComposableLambda, created at class load with a fixed key and tracked set to false,
 * that wraps SelectTemplateListHeader.INSTANCE.
 */
package app.ui.selecttemplate;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda pageLambda = ComposableLambdaKt.composableLambdaInstance(1366768684, false, SelectTemplateListHeader.INSTANCE);
}
