/*
 * One click-path selector step; when directChild is set, it must match the entry adjacent to the
 * previous match.
 */
package app.filter;

public final class PathStep {

    public String tagName;

    public String idValue;

    public String className;

    public boolean directChild;
}
