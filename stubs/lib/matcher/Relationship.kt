// Stand-in for the certificate-transparency library's host pattern (not served by Maven Central), under
// the package the project's copy in dallera/ imports: one host pattern, compared by value.
package matcher

data class Relationship(val pattern: String)
