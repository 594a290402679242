package dao

/**
 * The DAOs under the names that the sync imports: books, and the links of books to shelves.
 */
typealias BookDao = app.books.dao.BookDao2

typealias ShelfWithBookDao = app.books.dao.ShelfDao
