package app.graphql.fragment

/**
 * Reads and writes UserDocument under the four keys in responseKeys; the writer emits them in the
 * same order.
 */
public object UserDocumentAdapter: D.a_2<UserDocument> {
  public val responseKeys: List<String> = listOf("documentApprovalStatusForLocation",
      "title",
      "userDocumentId",
      "userDocumentTemplateId")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      UserDocument {
    var documentApprovalStatusForLocation: String? = null
    var title: String? = null
    var userDocumentId: String? = null
    var userDocumentTemplateId: String? = null
    while(true) {
      // The index returned matches a position in responseKeys; any other result ends the loop.
      when(reader.U(responseKeys)) {
        0 -> documentApprovalStatusForLocation = D.c_2.i.a(reader, customScalarAdapters)
        1 -> title = D.c_2.a.a(reader, customScalarAdapters)
        2 -> userDocumentId = D.c_2.i.a(reader, customScalarAdapters)
        3 -> userDocumentTemplateId = D.c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only title and userDocumentTemplateId are required; if either is missing, the !! throws a
    // NullPointerException.
    return UserDocument(
      documentApprovalStatusForLocation = documentApprovalStatusForLocation,
      title = title!!,
      userDocumentId = userDocumentId,
      userDocumentTemplateId = userDocumentTemplateId!!
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    value: UserDocument,
  ) {
    writer.y("documentApprovalStatusForLocation")
    D.c_2.i.b(writer, customScalarAdapters,
        value.documentApprovalStatusForLocation)
    writer.y("title")
    D.c_2.a.b(writer, customScalarAdapters, value.title)
    writer.y("userDocumentId")
    D.c_2.i.b(writer, customScalarAdapters, value.userDocumentId)
    writer.y("userDocumentTemplateId")
    D.c_2.a.b(writer, customScalarAdapters, value.userDocumentTemplateId)
  }
}
