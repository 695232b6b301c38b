/*
 * One shared StatelessStateBase instance with no fields, so callers compare it by reference.
 */
package app.hilt.base;

public final class StatelessSingletonG extends StatelessStateBase {
    public static final StatelessSingletonG INSTANCE = new StatelessSingletonG();
}
