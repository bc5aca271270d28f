// Stand-in for the certificate-transparency library's cache type (not served by Maven Central), under
// the package the project's copy in dallera/ imports. The copy only declares a cache slot of this type.
package cache

interface DataCache<T>
