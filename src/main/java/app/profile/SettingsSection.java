package app.profile;

/**
 * Stateless marker section. INSTANCE is the shared value, but the public constructor still allows
 * other instances.
 */
public final class SettingsSection extends ProfileSection {
    public static final SettingsSection INSTANCE = new SettingsSection();

    public SettingsSection() {
        super();
    }
}
