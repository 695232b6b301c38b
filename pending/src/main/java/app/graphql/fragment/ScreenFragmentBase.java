package app.graphql.fragment;

import data.Fragment2;

/**
 * Adds no members; it only gives subclasses a common Fragment2 supertype.
 */
public abstract class ScreenFragmentBase implements Fragment2 {
}
