package app.graphql.fragment;

import com.apollographql.apollo3.api.Fragment;

/**
 * Adds no members; it only gives subclasses a common Fragment.Data supertype.
 */
public abstract class ScreenFragmentBase implements Fragment.Data {
}
