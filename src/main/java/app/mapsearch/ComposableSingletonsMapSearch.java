/*
 * Two static Compose lambdas built once when the class loads. Each wraps a lambda from another
 * class under a fixed integer key, with tracking turned off.
 */
package app.mapsearch;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsMapSearch {

    /**
     * Wraps the skeleton lambda. previewLambda below wraps the divider lambda the same way.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            1497986657,    // key
            false,         // tracked
            SearchResultSkeletonLambdaKt.getSearchResultSkeletonLambda()
    );

    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(
            351524158,     // key
            false,         // tracked
            SearchResultDividerLambdaKt.getSearchResultDividerLambda()
    );
}
