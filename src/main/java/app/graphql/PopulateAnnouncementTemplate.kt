/*
 * Template values as plain fields: four nullable untyped default lists, a non-null defaultChannels
 * ArrayList, four strings, and the markAsSafe and takeoverActive flags.
 */
package app.graphql

public data class PopulateAnnouncementTemplate(
    public val defaultEmployeeAudiences: List<Any>?,
    public val defaultVisitorAudiences: List<Any>?,
    public val defaultEmployeeGroups: List<Any>?,
    public val defaultEmployees: List<Any>?,
    public val defaultChannels: ArrayList<Any>,
    public val id: String,
    public val message: String,
    public val name: String,
    public val title: String,
    public val markAsSafe: Boolean,
    public val takeoverActive: Boolean,
)
