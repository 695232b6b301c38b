/*
 * Stateless map intent, reached through its shared INSTANCE.
 */
package app.navigation;

public final class ResumeMapIntent extends MapIntent {
    public static final ResumeMapIntent INSTANCE = new ResumeMapIntent();
}
