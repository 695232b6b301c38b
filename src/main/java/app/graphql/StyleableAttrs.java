/*
 * Groups fixed int values into seven public arrays of sizes 1, 3, 1, 20, 3, 5 and 5, each listed
 * in ascending order. The class is abstract with only static fields, so the class itself is not
 * instantiated.
 */
package app.graphql;

public abstract class StyleableAttrs {
    /**
     * final fixes each array reference, not its elements.
     */
    public static final int[] attrsGroupA = {2130969157};
    public static final int[] attrsGroupB = {2130969386, 2130970068, 2130970127};
    public static final int[] attrsGroupC = {2130969503};
    public static final int[] attrsGroupD = {2130968650, 2130969112, 2130969142, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969294, 2130969295, 2130969297, 2130969298, 2130969299, 2130969314, 2130969405, 2130969407, 2130969462, 2130969605, 2130969687, 2130969719};
    public static final int[] attrsGroupE = {2130968914, 2130969012, 2130969117};
    public static final int[] attrsGroupF = {2130969867, 2130969868, 2130969869, 2130969870, 2130969871};
    public static final int[] attrsGroupG = {2130969932, 2130969933, 2130969934, 2130969935, 2130969936};
}
