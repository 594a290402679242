/*
 * Reads the per-book state rows into LegacyStateEntity objects, the list type LegacyDao.getStates
 * declares. Eight column positions are resolved once. Each row is then read column by column, with
 * NULL kept as null, and the values are passed positionally to the entity. The cursor is closed
 * and _statement.n() is called in finally, whether or not reading succeeds.
 */
package lb

import a5.o_2
import c5.a_2
import c5.b_2
import dev.miralia.books.data.model.legacy.LegacyStateEntity
import java.util.concurrent.Callable

@Suppress("ktlint")
internal class LegacyStatesQuery(
		private val `__dbWrapper`: LegacyDaoImpl,
		private val `_statement`: o_2
) : Callable<List<LegacyStateEntity>> {
	public override fun call(): List<LegacyStateEntity> {
		val `_cursor` = b_2.b(`__dbWrapper`.db, `_statement`)
		try {
			val `_cursorIndexOfId` = a_2.a(`_cursor`, "_id")
			val `_cursorIndexOfBookId` = a_2.a(`_cursor`, "bookId")
			// The favorite, haveRead, readingNow, iOwn, toBuy and toRead columns are all read as
			// Int? rather than Boolean, so the entity receives the stored numbers unchanged.
			val `_cursorIndexOfFavorite` = a_2.a(`_cursor`, "favorite")
			val `_cursorIndexOfHaveRead` = a_2.a(`_cursor`, "haveRead")
			val `_cursorIndexOfReadingNow` = a_2.a(`_cursor`, "readingNow")
			val `_cursorIndexOfIOwn` = a_2.a(`_cursor`, "iOwn")
			val `_cursorIndexOfToBuy` = a_2.a(`_cursor`, "toBuy")
			val `_cursorIndexOfToRead` = a_2.a(`_cursor`, "toRead")
			val `_result`: MutableList<LegacyStateEntity> =
					ArrayList<LegacyStateEntity>(`_cursor`.getCount())
			while (`_cursor`.moveToNext()) {
				val `_item`: LegacyStateEntity
				val `_tmpId`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfId`)) {
					`_tmpId` = null
				} else {
					`_tmpId` = `_cursor`.getInt(`_cursorIndexOfId`)
				}
				val `_tmpBookId`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfBookId`)) {
					`_tmpBookId` = null
				} else {
					`_tmpBookId` = `_cursor`.getInt(`_cursorIndexOfBookId`)
				}
				val `_tmpFavorite`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfFavorite`)) {
					`_tmpFavorite` = null
				} else {
					`_tmpFavorite` = `_cursor`.getInt(`_cursorIndexOfFavorite`)
				}
				val `_tmpHaveRead`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfHaveRead`)) {
					`_tmpHaveRead` = null
				} else {
					`_tmpHaveRead` = `_cursor`.getInt(`_cursorIndexOfHaveRead`)
				}
				val `_tmpReadingNow`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfReadingNow`)) {
					`_tmpReadingNow` = null
				} else {
					`_tmpReadingNow` = `_cursor`.getInt(`_cursorIndexOfReadingNow`)
				}
				val `_tmpIOwn`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfIOwn`)) {
					`_tmpIOwn` = null
				} else {
					`_tmpIOwn` = `_cursor`.getInt(`_cursorIndexOfIOwn`)
				}
				val `_tmpToBuy`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfToBuy`)) {
					`_tmpToBuy` = null
				} else {
					`_tmpToBuy` = `_cursor`.getInt(`_cursorIndexOfToBuy`)
				}
				val `_tmpToRead`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfToRead`)) {
					`_tmpToRead` = null
				} else {
					`_tmpToRead` = `_cursor`.getInt(`_cursorIndexOfToRead`)
				}
				// All eight arguments are Int?, so the compiler cannot catch a reordering here;
				// the order must follow the LegacyStateEntity constructor exactly.
				_item =
						LegacyStateEntity(_tmpId,_tmpBookId,_tmpFavorite,_tmpHaveRead,_tmpReadingNow,_tmpIOwn,_tmpToBuy,_tmpToRead)
				_result.add(_item)
			}
			return _result
		} finally {
			`_cursor`.close()
			`_statement`.n()
		}
	}
}
