// Stand-in for the certificate-transparency library's cache type, under the package the project's copy in
// dallera/ imports; the published library (com.appmattus.certificatetransparency) has other packages and
// another API (DiskCache), so the copy can't use it. The copy only declares a cache slot of this type.
package cache

interface DataCache<T>
