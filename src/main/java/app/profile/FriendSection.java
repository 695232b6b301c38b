/*
 * A stateless ProfileSection subtype, used through the shared INSTANCE constant.
 */
package app.profile;

public final class FriendSection extends ProfileSection {
    public static final FriendSection INSTANCE = new FriendSection();

    public FriendSection() {
        super();
    }
}
