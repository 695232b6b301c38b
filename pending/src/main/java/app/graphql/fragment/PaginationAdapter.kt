package app.graphql.fragment

public object PaginationAdapter: D.a_2<Pagination> {
  public val responseKeys: List<String> = listOf("currentPage", "nextPage", "total")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): Pagination
      {
    // currentPage and total must both be present, or the !! below throws.
    var currentPage: Int? = null
    var nextPage: Int? = null
    var total: Int? = null
    while(true) {
      when(reader.U(responseKeys)) {
        0 -> currentPage = D.c_2.b.a(reader, customScalarAdapters)
        // nextPage may be absent and uses a different adapter from the other two fields.
        1 -> nextPage = D.c_2.k.a(reader, customScalarAdapters)
        2 -> total = D.c_2.b.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return Pagination(
      currentPage = currentPage!!,
      nextPage = nextPage,
      total = total!!
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    value: Pagination,
  ) {
    writer.y("currentPage")
    D.c_2.b.b(writer, customScalarAdapters, value.currentPage)
    writer.y("nextPage")
    D.c_2.k.b(writer, customScalarAdapters, value.nextPage)
    writer.y("total")
    D.c_2.b.b(writer, customScalarAdapters, value.total)
  }
}
