// Stand-in for the book look-up servers (Google Books, Goodreads, OpenLibrary), which can't be
// reached from here: a small HTTP server on this machine answering the endpoints that
// GoogleService, GoodreadsService and OpenLibraryService call, each in that API's own format, by
// searching the catalogue it ships (catalogue.json) by ISBN, title, author or free text.
package lookup

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class LookupServer(port: Int = 0) {
    private class Review(val user: String, val rating: Int, val votes: Int, val spoiler: Boolean, val body: String)

    private class Book(
        val isbn13: String, val isbn10: String, val title: String, val authors: List<String>, val publisher: String,
        val published: String, val pages: Int, val subject: String, val description: String,
        val averageRating: String, val ratingsCount: Int, val reviews: List<Review>,
    )

    private val gson = Gson()
    private val catalogue: List<Book> = javaClass.getResource("catalogue.json")!!.readText()
        .let { gson.fromJson(it, Array<Book>::class.java).toList() }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /**
     * The base URL to give the look-up services (the setting lookup.url).
     */
    val url: String get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        // The key parameter is never read, so Goodreads requests need no developer key here.
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        when {
            // Every match comes back in one answer and startIndex and maxResults are ignored,
            // whereas Google Books pages its results, ten at a time unless maxResults asks
            // otherwise.
            path == "/books/v1/volumes" -> send(exchange, 200, "application/json", googleVolumes(search(query["q"].orEmpty(), "intitle:", "inauthor:")))
            // Page parameters are ignored here too, so start is always 0, where Open Library pages
            // its results.
            path == "/search.json" -> send(exchange, 200, "application/json", openLibrary(search(query["q"].orEmpty(), "title:", "author:")))
            // Goodreads' search[field] and page parameters are not read: q always goes to
            // free-text search over every field, and every match is listed at once.
            path == "/search/index.xml" -> send(exchange, 200, "application/xml", goodreadsSearch(query["q"].orEmpty(), find(text = query["q"])))
            path.startsWith("/book/isbn/") -> goodreadsBook(exchange, find(isbn = path.removePrefix("/book/isbn/")))
            path == "/book/title.xml" -> goodreadsBook(exchange, find(title = query["title"], author = query["author"]))
            else -> send(exchange, 404, "text/plain", "Not found")
        }
    }

    /**
     * A query may name one field, as in "isbn:…" or the API's own title and author prefixes;
     * anything else is free text.
     */
    private fun search(q: String, titlePrefix: String, authorPrefix: String): List<Book> = when {
        q.startsWith("isbn:") -> find(isbn = q.removePrefix("isbn:"))
        q.startsWith(titlePrefix) -> find(title = q.removePrefix(titlePrefix))
        q.startsWith(authorPrefix) -> find(author = q.removePrefix(authorPrefix))
        else -> find(text = q)
    }

    private fun find(isbn: String? = null, title: String? = null, author: String? = null, text: String? = null) = catalogue.filter { book ->
        (isbn == null || isbn.filter { it.isLetterOrDigit() }.uppercase().let { it == book.isbn13 || it == book.isbn10 }) &&
            (title == null || book.title.contains(title.trim(), ignoreCase = true)) &&
            (author == null || book.authors.any { it.contains(author.trim(), ignoreCase = true) }) &&
            (text == null || text.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }.all { word ->
                listOf(book.title, book.publisher, book.subject, book.isbn13, book.isbn10, *book.authors.toTypedArray())
                    .any { it.lowercase().contains(word) }
            })
    }

    private fun googleVolumes(books: List<Book>): String = gson.toJson(
        mapOf("kind" to "books#volumes", "totalItems" to books.size) + if (books.isEmpty()) emptyMap() else mapOf(
            "items" to books.map { book ->
                mapOf(
                    "kind" to "books#volume", "id" to book.isbn13,
                    "volumeInfo" to mapOf(
                        "title" to book.title, "authors" to book.authors, "publisher" to book.publisher,
                        "publishedDate" to book.published, "description" to book.description,
                        "industryIdentifiers" to listOf(
                            mapOf("type" to "ISBN_13", "identifier" to book.isbn13),
                            mapOf("type" to "ISBN_10", "identifier" to book.isbn10),
                        ),
                        "pageCount" to book.pages, "categories" to listOf(book.subject),
                        "averageRating" to book.averageRating.toDouble(), "ratingsCount" to book.ratingsCount, "language" to "en",
                    ),
                )
            },
        ),
    )

    private fun openLibrary(books: List<Book>): String = gson.toJson(
        mapOf(
            "numFound" to books.size, "start" to 0, "numFoundExact" to true,
            "docs" to books.map { book ->
                mapOf(
                    "key" to "/works/${book.isbn13}", "title" to book.title, "author_name" to book.authors,
                    "publisher" to listOf(book.publisher), "first_publish_year" to book.published.take(4).toInt(),
                    "number_of_pages_median" to book.pages, "isbn" to listOf(book.isbn13, book.isbn10),
                    "subject" to listOf(book.subject),
                )
            },
        ),
    )

    /**
     * Goodreads answers an unknown book with 404.
     */
    private fun goodreadsBook(exchange: HttpExchange, books: List<Book>) {
        val book = books.firstOrNull() ?: return send(exchange, 404, "text/plain", "Book not found")
        send(exchange, 200, "application/xml", goodreads("book_show", """
            <book><id>${book.isbn13}</id><title>${xml(book.title)}</title><isbn>${book.isbn10}</isbn><isbn13>${book.isbn13}</isbn13>
            <publisher>${xml(book.publisher)}</publisher><publication_year>${book.published.take(4)}</publication_year>
            <description>${xml(book.description)}</description><average_rating>${book.averageRating}</average_rating><num_pages>${book.pages}</num_pages>
            <work><ratings_count>${book.ratingsCount}</ratings_count><text_reviews_count>${book.reviews.size}</text_reviews_count></work>
            <authors>${book.authors.joinToString("") { "<author><name>${xml(it)}</name></author>" }}</authors>
            <reviews>${book.reviews.withIndex().joinToString("") { (i, review) -> """
                <review><id>${book.isbn13}-$i</id><rating>${review.rating}</rating><votes>${review.votes}</votes>
                <spoiler_flag>${review.spoiler}</spoiler_flag><body>${xml(review.body)}</body>
                <link>${url}review/show/${book.isbn13}-$i</link><user><name>${xml(review.user)}</name></user></review>""" }}
            </reviews></book>"""))
    }

    private fun goodreadsSearch(q: String, books: List<Book>): String = goodreads("search_index", """
        <search><query>${xml(q)}</query><results-start>1</results-start><results-end>${books.size}</results-end>
        <total-results>${books.size}</total-results><source>Goodreads</source><results>${books.joinToString("") { book -> """
            <work><id>${book.isbn13}</id><books_count>1</books_count><ratings_count>${book.ratingsCount}</ratings_count>
            <text_reviews_count>${book.reviews.size}</text_reviews_count><average_rating>${book.averageRating}</average_rating>
            <best_book><id>${book.isbn13}</id><title>${xml(book.title)}</title><author><name>${xml(book.authors.first())}</name></author>
            <average_rating>${book.averageRating}</average_rating></best_book></work>""" }}
        </results></search>""")

    private fun goodreads(method: String, body: String) = """<?xml version="1.0" encoding="UTF-8"?>
        <GoodreadsResponse><Request><authentication>true</authentication><method>$method</method></Request>
        $body</GoodreadsResponse>""".trimStart()

    private fun xml(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun send(exchange: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
