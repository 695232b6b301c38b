/*
 * Declares no members of its own; it only extends l0_2, so any l0_2 contract applies unchanged.
 */
package Hj;

public interface s_2 extends l0_2
{
}
