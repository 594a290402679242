/*
 * Turns the shelf query's rows into LegacyShelfEntity values, matching LegacyDao.getShelves. It
 * resolves _id and name once, reads each row with NULL kept as null, and closes the cursor and
 * calls _statement.n() in finally.
 */
package lb

import a5.o_2
import c5.a_2
import c5.b_2
import dev.miralia.books.data.model.legacy.LegacyShelfEntity
import java.util.concurrent.Callable

@Suppress("ktlint")
internal class LegacyShelvesQuery(
		private val `__dbWrapper`: LegacyDaoImpl,
		private val `_statement`: o_2
) : Callable<List<LegacyShelfEntity>> {
	public override fun call(): List<LegacyShelfEntity> {
		val `_cursor` = b_2.b(`__dbWrapper`.db, `_statement`)
		try {
			val `_cursorIndexOfId` = a_2.a(`_cursor`, "_id")
			val `_cursorIndexOfName` = a_2.a(`_cursor`, "name")
			val `_result`: MutableList<LegacyShelfEntity> =
					ArrayList<LegacyShelfEntity>(`_cursor`.getCount())
			while (`_cursor`.moveToNext()) {
				val `_item`: LegacyShelfEntity
				val `_tmpId`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfId`)) {
					`_tmpId` = null
				} else {
					`_tmpId` = `_cursor`.getInt(`_cursorIndexOfId`)
				}
				val `_tmpName`: String?
				if (`_cursor`.isNull(`_cursorIndexOfName`)) {
					`_tmpName` = null
				} else {
					`_tmpName` = `_cursor`.getString(`_cursorIndexOfName`)
				}
				// The id comes first and the name second, and a NULL in either column stays null.
				_item = LegacyShelfEntity(_tmpId,_tmpName)
				_result.add(_item)
			}
			return _result
		} finally {
			`_cursor`.close()
			`_statement`.n()
		}
	}
}
