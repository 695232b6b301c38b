/*
 * Declares an empty annotated class with no members or behavior.
 */
package com.facebook.flipper.plugins.leakcanary2

import ci.c_2

@c_2
class FlipperLeakListener
