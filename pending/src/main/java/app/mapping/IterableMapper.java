/*
 * Maps one input object to an Iterable of its children, with the behavior picked by the kind given
 * at construction. The shared INSTANCE uses kind 0, which treats the input as a ValueParameterRef
 * and returns a new list holding each child's unwrapped value; every other kind treats it as a
 * ClassDeclaration and returns its children as they are.
 */
package app.mapping;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;

import declarations.ClassDeclaration;

import functions.IterableFunction;

import parameters.ValueParameterRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class IterableMapper implements IterableFunction {
    public static final IterableMapper INSTANCE = new IterableMapper(0);
    public final int kind;

    public IterableMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Iterable map(Object obj) {
        switch (this.kind) {
            default:
                ClassDeclaration classDeclarationChecker = (ClassDeclaration) obj;
                // A null declaration, or one whose getChildren gives null, yields the empty list
                // instead of null.
                Collection children = classDeclarationChecker == null ? null : classDeclarationChecker.getChildren();
                return children == null ? EmptyList.INSTANCE : (Iterable) children;
            case 0:
                // Unlike the default branch, this one does no null check, so obj and its children
                // collection must be non-null.
                ValueParameterRef valueParameterDescriptor = (ValueParameterRef) obj;
                int marker = EmptyActionHolder.value;
                Collection collection = valueParameterDescriptor.getChildren();
                // Pre-sizes the result from the child collection, passing 10 as the fallback size.
                ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(collection, 10));
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    arrayList.add(((ValueParameterRef) it.next()).unwrap());
                }
                return arrayList;
        }
    }
}
