package app.graphql.fragment

public object CollectionPageAdapter {
  public val responseKeys: List<String> = listOf("collection", "pagination")

  /**
   * Reads both keys into a WorkplaceGroupMembersFragment; both are required, so a missing key
   * throws a NullPointerException.
   */
  public fun readPage(reader: H.d, customScalarAdapters: D.A_2):
      WorkplaceGroupMembersFragment {
    var collection: List<EmployeeRole>? = null
    var pagination: Pagination? = null
    while(true) {
      when(reader.U(responseKeys)) {
        // Reading and writing build the list adapter the same way, with false; change both
        // together.
        0 -> collection = D.c_2.a(D.c_2.c(EmployeeRoleAdapter.instance,
            false)).c(reader, customScalarAdapters)
        1 -> pagination = D.c_2.c(PaginationAdapter, false).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return WorkplaceGroupMembersFragment(
      collection = collection!!,
      pagination = pagination!!
    )
  }

  public fun writePage(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    value: WorkplaceGroupMembersFragment,
  ) {
    writer.y("collection")
    D.c_2.a(D.c_2.c(EmployeeRoleAdapter.instance, false)).e(writer,
        customScalarAdapters, value.collection)
    writer.y("pagination")
    D.c_2.c(PaginationAdapter, false).b(writer, customScalarAdapters, value.pagination)
  }
}
