/*
 * Holds the GraphQL type name plus optional employee and visitor variants.
 */
package app.graphql.fragment

data class Person(
    val __typename: String,
    val onEmployee: OnEmployee?,
    val onVisitor: OnVisitor?,
)
