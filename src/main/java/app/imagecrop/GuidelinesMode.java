/*
 * Three guideline modes, declared in the order OFF, ON_TOUCH, ON.
 */
package app.imagecrop;

public enum GuidelinesMode {
    OFF,
    ON_TOUCH,
    ON
}
