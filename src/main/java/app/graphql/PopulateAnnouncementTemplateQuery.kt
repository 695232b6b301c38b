/*
 * Defines the query that fetches a populated announcement template for one template ID and one
 * location ID. The Apollo runtime sends document() with the variables written by
 * serializeVariables, then parses the response through PopulateAnnouncementTemplateAdapter into
 * PopulateAnnouncementTemplateData. Equality and hashing come from the two constructor properties,
 * so two queries with the same IDs compare equal.
 */
package app.graphql

import app.graphql.adapter.PopulateAnnouncementTemplateAdapter
import app.graphql2.populateAnnouncementTemplateField
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class PopulateAnnouncementTemplateQuery(
    public val announcementTemplateId: String,
    public val locationId: String,
) : Query<PopulateAnnouncementTemplateData> {
  /**
   * Both variables are declared non-null ID!, matching the two String properties;
   * defaultEmployeeGroups takes its fields from the EmployeeGroupFragment appended after the
   * operation.
   */
  public override fun document(): String =
      "query PopulateAnnouncementTemplateQuery(\$announcementTemplateId: ID!, \$locationId: ID!) { populateAnnouncementTemplate(announcementTemplateId: \$announcementTemplateId, locationId: \$locationId) { defaultEmployeeAudiences defaultVisitorAudiences defaultEmployeeGroups { __typename ...EmployeeGroupFragment } defaultEmployees { id name profilePictureUrl } defaultChannels id message name title markAsSafe takeoverActive } }  fragment EmployeeGroupFragment on EmployeeGroup { id name memberCount type }"

  public override fun name(): String = "PopulateAnnouncementTemplateQuery"

  /**
   * Writes each name before its value; both IDs are always sent because neither is optional.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("announcementTemplateId")
    StringAdapter.toJson(writer, customScalarAdapters, announcementTemplateId)

    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, locationId)
  }

  public override fun adapter(): Adapter<PopulateAnnouncementTemplateData> = PopulateAnnouncementTemplateAdapter.obj(false)

  public override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(populateAnnouncementTemplateField).build()

  /**
   * Constant identifier, the same for every instance whatever its variables.
   */
  public override fun id(): String = "7f4489e6b10ffa69efb5fba7d05ed2ddaa686b442edfc36a48a368a556bf73de"
}
