package app.graphql.fragment

public object CollectionItemAdapter: D.a_2<CollectionItem> {
  public val responseKeys: List<String> = listOf("__typename")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      CollectionItem {
    var typename: String? = null
    while(true) {
      when(reader.U(responseKeys)) {
        0 -> typename = D.c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read again from the start of the object
    reader.rewind()
    // The employee fragment is always read, whatever the typename.
    val employeeFragment = EmployeeDetailsAdapter.readEmployeeDetails(reader, customScalarAdapters)
    // A missing __typename throws only here, after the fragment has already been read.
    return CollectionItem(
      typename = typename!!,
      employeeFragment = employeeFragment
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    value: CollectionItem,
  ) {
    writer.y("__typename")
    D.c_2.a.b(writer, customScalarAdapters, value.typename)
    EmployeeDetailsAdapter.writeEmployeeDetails(writer, customScalarAdapters, value.employeeFragment)
  }
}
