package model;

/**
 * An entry that a caller fills and then adds to a list; SharedUtils.addAndCreateNext hands out the
 * next, empty one.
 */
public final class Item {
}
