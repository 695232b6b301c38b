/*
 * Wraps annotations in Ki.d: all of them in order, or only the first matching fqName, or null.
 */
package app.core4

fun Array<out Annotation>.findAnnotation(fqName: cj.c_2): Ki.d? =
    firstOrNull {
        Ki.c_2.a(V5.B2_2.b(V5.B2_2.a(it))).b() == fqName
    }?.let {
        Ki.d(it)
    }

fun Array<out Annotation>.toAnnotationList(): ArrayList<Ki.d> = mapTo(ArrayList(size)) { Ki.d(it) }
