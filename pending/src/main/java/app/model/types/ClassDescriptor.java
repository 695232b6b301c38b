/*
 * Read-only description of a class-like type. It gives the type's name, nullability, kind,
 * annotations and inline flag, a count of elements, and index-based lookups for their names, type
 * arguments and nested descriptors.
 */
package app.model.types;

import U5.W0_2;

import java.util.List;

public interface ClassDescriptor {
    boolean isNullable();
    int getNameIndex(String s);
    int getSize();
    String getString(int index);
    List getTypeArguments(int index);
    ClassDescriptor getTypeParameter(int index);
    List getAnnotations();
    W0_2 getKind();
    String getName();
    boolean isFlagSet(int flag);
    boolean isInline();
}
