package dev.miralia.books.data.model.book

/**
 * Sample books for the design previews.
 */
fun getPreviewBooks(): List<Book> = listOf(
    Book(Book.Id("preview-1"), "The Hobbit", "J. R. R. Tolkien", "9780261103344", "HarperCollins", 1937, 310, 5, null, "2024-01-12"),
    Book(Book.Id("preview-2"), "Dune", "Frank Herbert", "9780441172719", "Ace", 1965, 412, 4, null, "2024-02-03"),
    Book(Book.Id("preview-3"), "Emma", "Jane Austen", "9780141439587", "Penguin", 1815, 474, null, null, "2024-03-21"),
)
