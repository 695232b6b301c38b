/*
 * A filter node holding two EventMatcher children, left and right.
 */
package app.filter;

public final class RuleGroup extends FilterNode {

    public EventMatcher left;

    public EventMatcher right;
}
