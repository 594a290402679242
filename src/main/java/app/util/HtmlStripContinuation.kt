package app.util

import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers

import java.util.regex.Pattern

// Replaces tag fragments and the &nbsp; and &amp; entities with spaces.
suspend fun HtmlStripContinuation(raw: String): CharSequence =
  withContext(Dispatchers.Default) {
    var spanned: CharSequence = raw
    // Empty input is returned unchanged.
    if (spanned.length > 0) {
      val enc = "&nbsp;"
      // Non-greedy and line-bound, so "a<b>c<d>e" becomes "a c e".
      val precompile = Pattern
        .compile("<(.*?)>")
        .matcher(spanned)
        .replaceAll(" ")
      // A tag left open at a line end is replaced through its newline.
      spanned = Pattern
        .compile("<(.*?)\n")
        .matcher(precompile)
        .replaceAll(" ")
      // Only the first run up to a leftover '>' is removed.
      val encoded = Pattern
        .compile("(.*?)>")
        .matcher(spanned)
        .replaceFirst(" ")

      spanned = Pattern
        .compile(enc)
        .matcher(encoded)
        .replaceAll(" ")

      spanned = Pattern
        .compile("&amp;")
        .matcher(spanned)
        .replaceAll(" ")
    }
    spanned
  }

/**
 * The text of an HTML fragment, such as a review's body.
 */
suspend fun String.stripHtml(): String = HtmlStripContinuation(this).toString()
