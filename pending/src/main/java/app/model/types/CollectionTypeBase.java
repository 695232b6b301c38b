/*
 * Abstract parent that groups the collection kinds under W0_2 and adds no members.
 */
package app.model.types;

import U5.W0_2;

public abstract class CollectionTypeBase extends W0_2 {
}
