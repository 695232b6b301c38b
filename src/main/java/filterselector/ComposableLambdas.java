/*
 * Builds two ComposableLambda instances once, when the class loads, from the toolbar icon and
 * title lambdas held by ToolbarLambdas. Each instance gets its own fixed key and has tracking
 * turned off.
 */
package filterselector;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance
            (221289283, false, ToolbarLambdas.INSTANCE.getToolbarIconLambda());
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance
            (-642527486, false, ToolbarLambdas.INSTANCE.getToolbarTitleLambda());
}
