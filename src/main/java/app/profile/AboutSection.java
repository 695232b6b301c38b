/*
 * A stateless ProfileSection subtype whose shared value is INSTANCE.
 */
package app.profile;

public final class AboutSection extends ProfileSection {
    public static final AboutSection INSTANCE = new AboutSection();

    public AboutSection() {
        super();
    }
}
