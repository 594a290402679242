/**
 * The database classes import the DAOs from `dao`; they live in app.books.dao.
 */
package dao

/**
 * Each alias is the same type as its target, so a file can use either name and no conversion
 * happens between them.
 */
typealias BookDao = app.books.dao.BookDao
typealias BookDao2 = app.books.dao.BookDao2
typealias BookSuggestionDao = app.books.dao.BookSuggestionDao
typealias BookSuggestionDaoImpl = app.books.dao.BookSuggestionDaoImpl
typealias Migration1To2 = app.books.dao.Migration1To2
typealias Migration2To3 = app.books.dao.Migration2To3
/**
 * The internal aliases can be named only inside this module; the public ones can be named from
 * anywhere.
 */
internal typealias Migration4To5 = app.books.dao.Migration4To5
internal typealias Migration5To6 = app.books.dao.Migration5To6
internal typealias Migration7To8 = app.books.dao.Migration7To8
internal typealias Migration8To9 = app.books.dao.Migration8To9
typealias NoteDao = app.books.dao.NoteDao
typealias NoteDaoImpl = app.books.dao.NoteDaoImpl
typealias RatingDao = app.books.dao.RatingDao
typealias RatingDao_Impl = app.books.dao.RatingDao_Impl
typealias ReviewDao = app.books.dao.ReviewDao
typealias ReviewDaoImpl = app.books.dao.ReviewDaoImpl
typealias SearchBookResultDao = app.books.dao.SearchBookResultDao
typealias SearchBookResultDaoImpl = app.books.dao.SearchBookResultDaoImpl
typealias ShelfDao = app.books.dao.ShelfDao
typealias ShelfDao2 = app.books.dao.ShelfDao2
typealias ShelfDaoImpl = app.books.dao.ShelfDaoImpl
typealias ShelfWithBookDaoImpl = app.books.dao.ShelfWithBookDaoImpl
/**
 * StatisticsDao is RatingDao under a second name, not a type of its own, so any change to
 * RatingDao reaches users of both names.
 */
typealias StatisticsDao = app.books.dao.RatingDao
/**
 * ShelfWithBookDao is likewise ShelfDao itself.
 */
typealias ShelfWithBookDao = app.books.dao.ShelfDao
