/*
 * Holds the shelf rows and the shelf query results, and maps the two query results to their screen
 * models. The plain rows have no mapping here.
 */
package dev.miralia.books.data.model.shelf

import dev.miralia.books.data.model.book.Book

/**
 * A row of `shelves`.
 */
data class ShelfEntity(
    val id: Shelf.Id,
    val dateAdded: String,
    val title: String,
    val isPendingSync: Boolean,
    val isDeleted: Boolean,
    val lastModifiedTimestamp: String?,
)

/**
 * A row of `shelf_with_book`: bookId is on shelfId.
 */
data class ShelfWithBookEntity(
    val bookId: Book.Id,
    val shelfId: Shelf.Id,
    val isPendingSync: Boolean,
    val isDeleted: Boolean,
    val lastModifiedTimestamp: String?,
)

/**
 * A shelf with the number of books on it.
 */
data class ShelfWithBookCountEntity(
    val id: Shelf.Id,
    val dateAdded: String,
    val title: String,
    val numberOfBooks: Int,
)

/**
 * A shelf and whether one given book is on it.
 */
data class ShelfForBookEntity(val id: Shelf.Id, val title: String, val isSelected: Boolean)

/**
 * dateAdded is dropped; numberOfBooks is passed on as counted.
 */
fun ShelfWithBookCountEntity.asExternalModel() = Shelf(id, title, numberOfBooks)

/**
 * isSelected becomes isBookAdded, the field that the shelf list and the export check.
 */
fun ShelfForBookEntity.asExternalModel() = ShelfForBook(id, title, isSelected)
