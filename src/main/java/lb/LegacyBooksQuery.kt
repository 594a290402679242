/*
 * Reads every row of the book query into a list of LegacyBookEntity. call() opens a cursor for
 * _statement against the wrapper's db and resolves all column positions once. It then walks the
 * rows, copying each column into a nullable local and passing them in a fixed order to the entity
 * constructor. Cleanup runs in a finally block, so it happens even when reading a row throws. The
 * list type matches the one LegacyDao.getBooks declares.
 */
package lb

import a5.o_2
import c5.a_2
import c5.b_2
import dev.miralia.books.data.model.legacy.LegacyBookEntity
import java.util.concurrent.Callable

@Suppress("ktlint")
internal class LegacyBooksQuery(
		private val `__dbWrapper`: LegacyDaoImpl,
		private val `_statement`: o_2
) : Callable<List<LegacyBookEntity>> {
	/**
	 * Runs synchronously on the calling thread and returns an empty list when the query yields no
	 * rows.
	 */
	public override fun call(): List<LegacyBookEntity> {
		// The returned object is used as a cursor below, and it must be closed in the finally
		// block whatever happens in between.
		val `_cursor` = b_2.b(`__dbWrapper`.db, `_statement`)
		try {
			// Positions are looked up by column name once, outside the loop, so that each row
			// costs only indexed reads.
			val `_cursorIndexOfId` = a_2.a(`_cursor`, "_id")
			val `_cursorIndexOfIsbn13` = a_2.a(`_cursor`, "isbn13")
			val `_cursorIndexOfIsbn10` = a_2.a(`_cursor`, "isbn10")
			val `_cursorIndexOfTitle` = a_2.a(`_cursor`, "title")
			val `_cursorIndexOfBinding` = a_2.a(`_cursor`, "binding")
			val `_cursorIndexOfDescription` = a_2.a(`_cursor`, "description")
			// The page count is read as a String, not a number, and is passed to the entity in
			// that form.
			val `_cursorIndexOfNumberOfPages` = a_2.a(`_cursor`, "numberOfPages")
			val `_cursorIndexOfPublisher` = a_2.a(`_cursor`, "publisher")
			// Date columns are read as Long values and passed on unconverted.
			val `_cursorIndexOfPublicationDate` = a_2.a(`_cursor`, "publicationDate")
			val `_cursorIndexOfReviewsFetchedDate` = a_2.a(`_cursor`, "reviewsFetchedDate")
			val `_cursorIndexOfOffersFetchedDate` = a_2.a(`_cursor`, "offersFetchedDate")
			// The rating is read as a Double, and its count as an Int.
			val `_cursorIndexOfGrRating` = a_2.a(`_cursor`, "grRating")
			val `_cursorIndexOfGrRatingsCount` = a_2.a(`_cursor`, "grRatingsCount")
			val `_cursorIndexOfSubject` = a_2.a(`_cursor`, "subject")
			val `_cursorIndexOfCreated` = a_2.a(`_cursor`, "created")
			val `_cursorIndexOfStateId` = a_2.a(`_cursor`, "stateId")
			val `_cursorIndexOfUserRating` = a_2.a(`_cursor`, "userRating")
			val `_cursorIndexOfAuthors` = a_2.a(`_cursor`, "authors")
			val `_cursorIndexOfLentToName` = a_2.a(`_cursor`, "lentToName")
			val `_cursorIndexOfLentToUri` = a_2.a(`_cursor`, "lentToUri")
			val `_cursorIndexOfFamilyName` = a_2.a(`_cursor`, "familyName")
			val `_cursorIndexOfThumbnailSmall` = a_2.a(`_cursor`, "thumbnailSmall")
			val `_cursorIndexOfThumbnailLarge` = a_2.a(`_cursor`, "thumbnailLarge")
			val `_cursorIndexOfAmazonBookId` = a_2.a(`_cursor`, "amazonBookId")
			val `_cursorIndexOfGrBookId` = a_2.a(`_cursor`, "grBookId")
			val `_cursorIndexOfGoogleBookId` = a_2.a(`_cursor`, "googleBookId")
			// The list is presized to the cursor's row count, so adding rows does not reallocate
			// it.
			val `_result`: MutableList<LegacyBookEntity> = ArrayList<LegacyBookEntity>(`_cursor`.getCount())
			// moveToNext starts before the first row and returns false after the last, so each row
			// is visited exactly once.
			while (`_cursor`.moveToNext()) {
				val `_item`: LegacyBookEntity
				val `_tmpId`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfId`)) {
					`_tmpId` = null
				} else {
					`_tmpId` = `_cursor`.getInt(`_cursorIndexOfId`)
				}
				val `_tmpIsbn13`: String?
				if (`_cursor`.isNull(`_cursorIndexOfIsbn13`)) {
					`_tmpIsbn13` = null
				} else {
					`_tmpIsbn13` = `_cursor`.getString(`_cursorIndexOfIsbn13`)
				}
				val `_tmpIsbn10`: String?
				if (`_cursor`.isNull(`_cursorIndexOfIsbn10`)) {
					`_tmpIsbn10` = null
				} else {
					`_tmpIsbn10` = `_cursor`.getString(`_cursorIndexOfIsbn10`)
				}
				val `_tmpTitle`: String?
				if (`_cursor`.isNull(`_cursorIndexOfTitle`)) {
					`_tmpTitle` = null
				} else {
					`_tmpTitle` = `_cursor`.getString(`_cursorIndexOfTitle`)
				}
				val `_tmpBinding`: String?
				if (`_cursor`.isNull(`_cursorIndexOfBinding`)) {
					`_tmpBinding` = null
				} else {
					`_tmpBinding` = `_cursor`.getString(`_cursorIndexOfBinding`)
				}
				val `_tmpDescription`: String?
				if (`_cursor`.isNull(`_cursorIndexOfDescription`)) {
					`_tmpDescription` = null
				} else {
					`_tmpDescription` = `_cursor`.getString(`_cursorIndexOfDescription`)
				}
				val `_tmpNumberOfPages`: String?
				if (`_cursor`.isNull(`_cursorIndexOfNumberOfPages`)) {
					`_tmpNumberOfPages` = null
				} else {
					`_tmpNumberOfPages` = `_cursor`.getString(`_cursorIndexOfNumberOfPages`)
				}
				val `_tmpPublisher`: String?
				if (`_cursor`.isNull(`_cursorIndexOfPublisher`)) {
					`_tmpPublisher` = null
				} else {
					`_tmpPublisher` = `_cursor`.getString(`_cursorIndexOfPublisher`)
				}
				val `_tmpPublicationDate`: Long?
				if (`_cursor`.isNull(`_cursorIndexOfPublicationDate`)) {
					`_tmpPublicationDate` = null
				} else {
					`_tmpPublicationDate` = `_cursor`.getLong(`_cursorIndexOfPublicationDate`)
				}
				val `_tmpReviewsFetchedDate`: Long?
				if (`_cursor`.isNull(`_cursorIndexOfReviewsFetchedDate`)) {
					`_tmpReviewsFetchedDate` = null
				} else {
					`_tmpReviewsFetchedDate` = `_cursor`.getLong(`_cursorIndexOfReviewsFetchedDate`)
				}
				val `_tmpOffersFetchedDate`: Long?
				if (`_cursor`.isNull(`_cursorIndexOfOffersFetchedDate`)) {
					`_tmpOffersFetchedDate` = null
				} else {
					`_tmpOffersFetchedDate` = `_cursor`.getLong(`_cursorIndexOfOffersFetchedDate`)
				}
				val `_tmpGrRating`: Double?
				if (`_cursor`.isNull(`_cursorIndexOfGrRating`)) {
					`_tmpGrRating` = null
				} else {
					`_tmpGrRating` = `_cursor`.getDouble(`_cursorIndexOfGrRating`)
				}
				val `_tmpGrRatingsCount`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfGrRatingsCount`)) {
					`_tmpGrRatingsCount` = null
				} else {
					`_tmpGrRatingsCount` = `_cursor`.getInt(`_cursorIndexOfGrRatingsCount`)
				}
				val `_tmpSubject`: String?
				if (`_cursor`.isNull(`_cursorIndexOfSubject`)) {
					`_tmpSubject` = null
				} else {
					`_tmpSubject` = `_cursor`.getString(`_cursorIndexOfSubject`)
				}
				val `_tmpCreated`: Long?
				if (`_cursor`.isNull(`_cursorIndexOfCreated`)) {
					`_tmpCreated` = null
				} else {
					`_tmpCreated` = `_cursor`.getLong(`_cursorIndexOfCreated`)
				}
				val `_tmpStateId`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfStateId`)) {
					`_tmpStateId` = null
				} else {
					`_tmpStateId` = `_cursor`.getInt(`_cursorIndexOfStateId`)
				}
				val `_tmpUserRating`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfUserRating`)) {
					`_tmpUserRating` = null
				} else {
					`_tmpUserRating` = `_cursor`.getInt(`_cursorIndexOfUserRating`)
				}
				val `_tmpAuthors`: String?
				if (`_cursor`.isNull(`_cursorIndexOfAuthors`)) {
					`_tmpAuthors` = null
				} else {
					`_tmpAuthors` = `_cursor`.getString(`_cursorIndexOfAuthors`)
				}
				val `_tmpLentToName`: String?
				if (`_cursor`.isNull(`_cursorIndexOfLentToName`)) {
					`_tmpLentToName` = null
				} else {
					`_tmpLentToName` = `_cursor`.getString(`_cursorIndexOfLentToName`)
				}
				val `_tmpLentToUri`: String?
				if (`_cursor`.isNull(`_cursorIndexOfLentToUri`)) {
					`_tmpLentToUri` = null
				} else {
					`_tmpLentToUri` = `_cursor`.getString(`_cursorIndexOfLentToUri`)
				}
				val `_tmpFamilyName`: String?
				if (`_cursor`.isNull(`_cursorIndexOfFamilyName`)) {
					`_tmpFamilyName` = null
				} else {
					`_tmpFamilyName` = `_cursor`.getString(`_cursorIndexOfFamilyName`)
				}
				val `_tmpThumbnailSmall`: String?
				if (`_cursor`.isNull(`_cursorIndexOfThumbnailSmall`)) {
					`_tmpThumbnailSmall` = null
				} else {
					`_tmpThumbnailSmall` = `_cursor`.getString(`_cursorIndexOfThumbnailSmall`)
				}
				val `_tmpThumbnailLarge`: String?
				if (`_cursor`.isNull(`_cursorIndexOfThumbnailLarge`)) {
					`_tmpThumbnailLarge` = null
				} else {
					`_tmpThumbnailLarge` = `_cursor`.getString(`_cursorIndexOfThumbnailLarge`)
				}
				val `_tmpAmazonBookId`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfAmazonBookId`)) {
					`_tmpAmazonBookId` = null
				} else {
					`_tmpAmazonBookId` = `_cursor`.getInt(`_cursorIndexOfAmazonBookId`)
				}
				val `_tmpGrBookId`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfGrBookId`)) {
					`_tmpGrBookId` = null
				} else {
					`_tmpGrBookId` = `_cursor`.getInt(`_cursorIndexOfGrBookId`)
				}
				val `_tmpGoogleBookId`: Int?
				if (`_cursor`.isNull(`_cursorIndexOfGoogleBookId`)) {
					`_tmpGoogleBookId` = null
				} else {
					`_tmpGoogleBookId` = `_cursor`.getInt(`_cursorIndexOfGoogleBookId`)
				}
				// Arguments are positional and many share the type String? or Int?, so this order
				// must follow the constructor's parameter order exactly, or values would land
				// silently in the wrong fields.
				_item =
						LegacyBookEntity(_tmpId,_tmpIsbn13,_tmpIsbn10,_tmpTitle,_tmpBinding,_tmpDescription,_tmpNumberOfPages,_tmpPublisher,_tmpPublicationDate,_tmpReviewsFetchedDate,_tmpOffersFetchedDate,_tmpGrRating,_tmpGrRatingsCount,_tmpSubject,_tmpCreated,_tmpStateId,_tmpUserRating,_tmpAuthors,_tmpLentToName,_tmpLentToUri,_tmpFamilyName,_tmpThumbnailSmall,_tmpThumbnailLarge,_tmpAmazonBookId,_tmpGrBookId,_tmpGoogleBookId)
				_result.add(_item)
			}
			return _result
		} finally {
			// The cursor is closed before _statement.n() is called, on both the normal and the
			// exceptional path.
			`_cursor`.close()
			`_statement`.n()
		}
	}
}
