package domain

/**
 * The shelves screen's preferences. ShelvesViewModel is given them and reads none yet.
 */
class ShelfPreferences
