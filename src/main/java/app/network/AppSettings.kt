/*
 * Resolves the three base URLs once, when the object is built; changing a property later does not
 * affect an existing instance.
 */
package app.network

/**
 * Where the book look-up services are. Each base URL comes from the system property
 * lookup.<service>.url, else from lookup.url (one server answering all three), else the service's
 * own host; runs and tests point these at the look-up server on this machine.
 */
class AppSettings(
    val googleBooksUrl: String = setting("google", "https://www.googleapis.com/"),
    val goodreadsUrl: String = setting("goodreads", "https://www.goodreads.com/"),
    val openLibraryUrl: String = setting("openlibrary", "https://openlibrary.org/"),
)

/**
 * The service's own property wins over lookup.url; with both set, Google uses lookup.google.url
 * and the other two use lookup.url.
 */
private fun setting(service: String, default: String): String =
    System.getProperty("lookup.$service.url") ?: System.getProperty("lookup.url") ?: default
