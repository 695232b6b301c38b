/*
 * Lists seven migration instances in one static array; each kind argument selects its class's
 * branch, e.g. kind 2 on CacheMigration takes the default branches with version 2.
 */
package app.migration2;

public abstract class MigrationRegistry {

    public static final Migration2[] migrations = new Migration2[]{
            new TypedMigration("last_contacted_at_migration", 0),
            new CacheMigration("v2_cache_files_migration", 2),
            new TypedMigration("last_contacted_at_to_last_bug_and_last_chat_time_migration", 1),
            new TypedMigration("sdk_backward_migration", 2),
            new TypedMigration("sdk_forward_migration", 3),
            new CacheMigration("user_attributes_migration", 0),
            new CacheMigration("vus_encryption_migration", 1)
    };
}
