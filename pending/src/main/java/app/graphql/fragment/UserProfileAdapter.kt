package app.graphql.fragment

public object UserProfileAdapter: D.a_2<UserProfile> {
  public val responseKeys: List<String> = listOf("email", "fullName", "avatarUrl", "phoneNumber")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      UserProfile {
    // All four fields are nullable, so absent keys leave null and reading never fails on them.
    var email: String? = null
    var fullName: String? = null
    var avatarUrl: String? = null
    var phoneNumber: String? = null
    while(true) {
      when(reader.U(responseKeys)) {
        0 -> email = D.c_2.i.a(reader, customScalarAdapters)
        1 -> fullName = D.c_2.i.a(reader, customScalarAdapters)
        2 -> avatarUrl = D.c_2.i.a(reader, customScalarAdapters)
        3 -> phoneNumber = D.c_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserProfile(
      email = email,
      fullName = fullName,
      avatarUrl = avatarUrl,
      phoneNumber = phoneNumber
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    value: UserProfile,
  ) {
    // Every key is written in responseKeys order, whatever its value.
    writer.y("email")
    D.c_2.i.b(writer, customScalarAdapters, value.email)
    writer.y("fullName")
    D.c_2.i.b(writer, customScalarAdapters, value.fullName)
    writer.y("avatarUrl")
    D.c_2.i.b(writer, customScalarAdapters, value.avatarUrl)
    writer.y("phoneNumber")
    D.c_2.i.b(writer, customScalarAdapters, value.phoneNumber)
  }
}
