/*
 * A stateless ProfileSection subtype, used through its single shared INSTANCE.
 */
package app.profile;

public final class BadgeSection extends ProfileSection {
    public static final BadgeSection INSTANCE = new BadgeSection();

    public BadgeSection() {
        super();
    }
}
