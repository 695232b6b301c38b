/*
 * Holds one shared composable lambda wrapping DefaultButtonLabel.INSTANCE, created once at class
 * initialisation so every reader gets the same instance.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda defaultButtonLabel =
            ComposableLambdaKt.composableLambdaInstance(
                    -2093900014,
                    false,
                    DefaultButtonLabel.INSTANCE
            );
}
