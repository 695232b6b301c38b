package app.graphql

import app.graphql.adapter.PopulateAnnouncementTemplateAdapter
import app.graphql2.EmployeeGroupFields
import app.schema.Query
import D.A_2
import D.S_2
import D.a0
import D.c_2
import D.r_2
import H.e_2

public data class PopulateAnnouncementTemplateQuery(
    public val announcementTemplateId: String,
    public val locationId: String,
) : a0<PopulateAnnouncementTemplateData> {
  /**
   * Both variables are declared ID!, so d() must always write both; neither may be skipped.
   */
  public override fun b(): String =
      "query PopulateAnnouncementTemplateQuery(\$announcementTemplateId: ID!, \$locationId: ID!) { populateAnnouncementTemplate(announcementTemplateId: \$announcementTemplateId, locationId: \$locationId) { defaultEmployeeAudiences defaultVisitorAudiences defaultEmployeeGroups { __typename ...EmployeeGroupFragment } defaultEmployees { id name profilePictureUrl } defaultChannels id message name title markAsSafe takeoverActive } }  fragment EmployeeGroupFragment on EmployeeGroup { id name memberCount type }"

  public override fun name(): String = "PopulateAnnouncementTemplateQuery"

  /**
   * Names written here must match the $-variables in the query text exactly.
   */
  public override fun d(writer: e_2, customScalarAdapters: A_2) {
    writer.y("announcementTemplateId")
    c_2.a.b(writer, customScalarAdapters, announcementTemplateId)

    writer.y("locationId")
    c_2.a.b(writer, customScalarAdapters, locationId)
  }

  /**
   * The result is read through PopulateAnnouncementTemplateAdapter, so its fields follow the
   * selection set above.
   */
  public override fun a(): S_2<PopulateAnnouncementTemplateData> = c_2.c(PopulateAnnouncementTemplateAdapter, false)

  public override fun c(): r_2 = r_2(
    "data",
    Query.type,
    null,
    emptyList(),
    emptyList(),
    EmployeeGroupFields.populateAnnouncementTemplateField
  )

  public override fun id(): String = "7f4489e6b10ffa69efb5fba7d05ed2ddaa686b442edfc36a48a368a556bf73de"
}
