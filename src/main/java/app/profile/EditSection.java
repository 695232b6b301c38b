/*
 * A stateless ProfileSection subtype whose single shared value is INSTANCE.
 */
package app.profile;

public final class EditSection extends ProfileSection {
    public static final EditSection INSTANCE = new EditSection();

    public EditSection() {
        super();
    }
}
