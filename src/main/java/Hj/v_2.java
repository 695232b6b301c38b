/*
 * Abstract class with no members; it cannot be instantiated directly and adds nothing.
 */
package Hj;

public abstract class v_2
{
}
