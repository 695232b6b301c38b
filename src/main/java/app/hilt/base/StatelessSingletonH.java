/*
 * Shared singleton StatelessStateBase carrying no data; its type or identity is the whole meaning.
 */
package app.hilt.base;

public final class StatelessSingletonH extends StatelessStateBase {
    public static final StatelessSingletonH INSTANCE = new StatelessSingletonH();
}
