package app.model.types;

import U5.W0_2;

/**
 * Abstract parent that groups object kinds under W0_2 and adds no members.
 */
public abstract class ObjectTypeBase extends W0_2 {
}
