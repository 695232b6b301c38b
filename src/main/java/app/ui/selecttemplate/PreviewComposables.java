/*
 * Holds one ComposableLambda, created at class load with a fixed key and tracked set to false,
 * that wraps SelectTemplateLoadingRow.INSTANCE.
 */
package app.ui.selecttemplate;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
    public static final ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(72611091, false, SelectTemplateLoadingRow.INSTANCE);
}
