/*
 * Holds a flow's id, name, optional agreement page and employee-centric flag.
 */
package app.graphql.fragment

public data class Flow(
  public val id: String,
  public val name: String,
  public val agreementPage: AgreementPage?,
  public val employeeCentric: Boolean?
)
