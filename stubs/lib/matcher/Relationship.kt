// Stand-in for the certificate-transparency library's host pattern, under the package the project's copy in
// dallera/ imports; the published library (com.appmattus.certificatetransparency) has other packages and takes
// host patterns as strings, so the copy can't use it. One host pattern, compared by value.
package matcher

data class Relationship(val pattern: String)
