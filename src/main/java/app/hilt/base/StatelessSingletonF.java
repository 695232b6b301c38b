/*
 * Single shared StatelessStateBase value with no state of its own, told apart by identity.
 */
package app.hilt.base;

public final class StatelessSingletonF extends StatelessStateBase {
    public static final StatelessSingletonF INSTANCE = new StatelessSingletonF();
}
