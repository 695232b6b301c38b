/*
 * The only instance of this stateless StatelessStateBase variant, so reference comparison is
 * enough to match it.
 */
package app.hilt.base;

public final class StatelessSingletonI extends StatelessStateBase {
    public static final StatelessSingletonI INSTANCE = new StatelessSingletonI();
}
