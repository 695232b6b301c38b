/*
 * The empty abstract base of the profile section singletons such as AboutSection.
 */
package app.profile;

public abstract class ProfileSection {
    public ProfileSection() {
    }
}
