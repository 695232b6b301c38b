package app.graphql.fragment

public object InviteOrCertifyAdapter: D.a_2<InviteOrCertify> {
  public val responseKeys: List<String> = listOf("__typename")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      InviteOrCertify {
    var typename: String? = null
    while(true) {
      when(reader.U(responseKeys)) {
        0 -> typename = D.c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is required here because fragment selection depends on it.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    val adapterContext = customScalarAdapters.a
    // Each matching fragment is read again from the start of the object
    var inviteFragment: InviteFragment? = null
    // A typename may match both checks, one or neither, so both fragments, one or none can be set.
    if (T5.g0_2.c(T5.g0_2.d("Invite"), adapterContext.k(), typename, adapterContext)) {
      reader.rewind()
      inviteFragment = InviteFragmentAdapter.readInviteFragment(reader, customScalarAdapters)
    }
    var selfCertifyFragment: SelfCertifyFragment? = null
    if (T5.g0_2.c(T5.g0_2.d("SelfCertify"), adapterContext.k(), typename, adapterContext)) {
      reader.rewind()
      selfCertifyFragment = VisitorAdapter.readVisitor(reader, customScalarAdapters)
    }
    return InviteOrCertify(
      typename = typename,
      inviteFragment = inviteFragment,
      selfCertifyFragment = selfCertifyFragment
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    value: InviteOrCertify,
  ) {
    // Only __typename is always written; each fragment is written only when it is non-null.
    writer.y("__typename")
    D.c_2.a.b(writer, customScalarAdapters, value.typename)
    value.inviteFragment?.let { InviteFragmentAdapter.writeInviteFragment(writer,
        customScalarAdapters, it) }
    value.selfCertifyFragment?.let { VisitorAdapter.writeVisitor(writer, customScalarAdapters, it) }
  }
}
