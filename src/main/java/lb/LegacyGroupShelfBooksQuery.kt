/*
 * Loads every row of the group-shelf query into LegacyGroupShelfBookEntity objects, the list type
 * LegacyDao.getGroupShelfBooks declares. Column positions for _id, groupId and bookId are found
 * once, then each row is read with a NULL check per column. The cursor is closed and
 * _statement.n() is called in a finally block, even on failure.
 */
package lb

import a5.o_2
import c5.a_2
import c5.b_2
import dev.miralia.books.data.model.legacy.LegacyGroupShelfBookEntity
import java.util.concurrent.Callable

@Suppress("ktlint")
internal class LegacyGroupShelfBooksQuery(
		private val `__dbWrapper`: LegacyDaoImpl,
		private val `_statement`: o_2
) : Callable<List<LegacyGroupShelfBookEntity>> {
	public override fun call():
			List<LegacyGroupShelfBookEntity> {
		val `_cursor` = b_2.b(`__dbWrapper`.db, `_statement`)
		try {
			val `_cursorIndexOfId` = a_2.a(`_cursor`, "_id")
			val `_cursorIndexOfGroupId` = a_2.a(`_cursor`, "groupId")
			val `_cursorIndexOfBookId` = a_2.a(`_cursor`, "bookId")
			val `_result`: MutableList<LegacyGroupShelfBookEntity> =
					ArrayList<LegacyGroupShelfBookEntity>(`_cursor`.getCount())
			while (`_cursor`.moveToNext()) {
				val `_item`: LegacyGroupShelfBookEntity
				val `_tmpId`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfId`)) {
					`_tmpId` = null
				} else {
					`_tmpId` = `_cursor`.getInt(`_cursorIndexOfId`)
				}
				val `_tmpGroupId`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfGroupId`)) {
					`_tmpGroupId` = null
				} else {
					`_tmpGroupId` = `_cursor`.getInt(`_cursorIndexOfGroupId`)
				}
				val `_tmpBookId`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfBookId`)) {
					`_tmpBookId` = null
				} else {
					`_tmpBookId` = `_cursor`.getInt(`_cursorIndexOfBookId`)
				}
				// Constructor order is id, groupId, bookId; all three are Int?, so swapping them
				// would not fail to compile.
				_item = LegacyGroupShelfBookEntity(_tmpId,_tmpGroupId,_tmpBookId)
				_result.add(_item)
			}
			return _result
		} finally {
			`_cursor`.close()
			`_statement`.n()
		}
	}
}
