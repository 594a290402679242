/*
 * Holds the classes that Simple XML fills from a Goodreads reply. A response holds either one book
 * or a search; a search lists works; a work points to its best book and its counts; and a book
 * carries its reviews and their users. Every element is optional, so any level can be null after
 * parsing, and callers must check each one.
 */
package dev.miralia.books.data.model.goodreads

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Goodreads' XML answer, read by Simple XML: `book` for the look-ups by ISBN or title, `search`
 * for the free-text search. Elements the app does not read are skipped.
 */
@Root(name = "GoodreadsResponse", strict = false)
class GoodreadsResponse {
    /**
     * The field: target puts the annotation on the JVM field, where Simple XML looks for it.
     * Simple XML builds each class through its no-argument constructor and then sets the fields,
     * which is why all of them are var with a null default.
     */
    @field:Element(name = "book", required = false)
    var book: GoodreadsBook? = null

    @field:Element(name = "search", required = false)
    var search: GoodreadsSearch? = null
}

@Root(name = "search", strict = false)
class GoodreadsSearch {
    /**
     * Each work child of results becomes one list entry. When there is no results element the
     * field stays null, not an empty list.
     */
    @field:ElementList(name = "results", entry = "work", required = false)
    var results: List<GoodreadsWork>? = null
}

/**
 * A work: within a book it carries the counts, within search results it carries the best book.
 */
@Root(name = "work", strict = false)
class GoodreadsWork {
    @field:Element(name = "best_book", required = false)
    var best_book: GoodreadsBook? = null

    @field:Element(name = "ratings_count", required = false)
    var ratings_count: Int? = null

    @field:Element(name = "text_reviews_count", required = false)
    var text_reviews_count: Int? = null
}

@Root(name = "book", strict = false)
class GoodreadsBook {
    @field:Element(name = "isbn", required = false)
    var isbn: String? = null

    /**
     * average_rating stays the text the XML gives; it is not parsed to a number here.
     */
    @field:Element(name = "average_rating", required = false)
    var average_rating: String? = null

    @field:Element(name = "work", required = false)
    var work: GoodreadsWork? = null

    /**
     * The list is filled from the review children of the reviews element.
     */
    @field:ElementList(name = "reviews", entry = "review", required = false)
    var reviews: List<GoodReadsReview>? = null
}

@Root(name = "review", strict = false)
class GoodReadsReview {
    @field:Element(name = "body", required = false)
    var body: String? = null

    @field:Element(name = "link", required = false)
    var link: String? = null

    @field:Element(name = "rating", required = false)
    var rating: Int? = null

    @field:Element(name = "votes", required = false)
    var votes: Int? = null

    /**
     * When the element is absent, spoiler_flag stays null rather than false.
     */
    @field:Element(name = "spoiler_flag", required = false)
    var spoiler_flag: Boolean? = null

    @field:Element(name = "user", required = false)
    var user: GoodreadsUser? = null
}

@Root(name = "user", strict = false)
class GoodreadsUser {
    @field:Element(name = "name", required = false)
    var name: String? = null

    @field:Element(name = "image_url", required = false)
    var image_url: String? = null
}
