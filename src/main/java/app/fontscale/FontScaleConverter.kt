/*
 * Converts font sizes between sp and dp through a table of matching points, interpolating linearly
 * between neighbouring points and scaling by the last ratio beyond the table. Both directions
 * share one Interpolator routine and differ only in which array is searched. The arrays are
 * compared and hashed by content.
 */
package app.fontscale

import kotlin.math.absoluteValue
import kotlin.math.sign

class FontScaleConverter(
  private val fromSpValues: FloatArray,
  private val toDpValues: FloatArray,
) : androidx.compose.ui.unit.fontscaling.FontScaleConverter {

  /**
   * The arrays are swapped to run the table backwards, so toDpValues must also be strictly
   * increasing for the binary search.
   */
  override fun convertDpToSp(dp: Float): Float {
    return Interpolator.interpolate(dp, toDpValues, fromSpValues)
  }

  override fun convertSpToDp(sp: Float): Float {
    return Interpolator.interpolate(sp, fromSpValues, toDpValues)
  }

  init {
    // Empty arrays are rejected because interpolate reads xs.last() and ys.last() without
    // checking.
    require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) { "Array lengths must match and be nonzero" }
  }

  /**
   * FloatArray equality is by identity, so contents are compared instead; hashCode hashes the same
   * contents to stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FontScaleConverter) return false
    return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
  }

  override fun hashCode(): Int {
    var result = fromSpValues.contentHashCode()
    result = 31 * result + toDpValues.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "FontScaleConverter{" +
      "fromSpValues=" + fromSpValues.contentToString() +
      ", toDpValues=" + toDpValues.contentToString() +
      "}"
  }

  object Interpolator {
    /**
     * Piecewise linear interpolation. Note that [xs] must be strictly increasing.
     */
    fun interpolate(
      x: Float,
      xs: FloatArray,
      ys: FloatArray,
    ): Float {
      val absX = x.absoluteValue
      val signum = x.sign

      val xsIdx = xs.binarySearch(absX)
      if (xsIdx >= 0) {
        return signum * ys[xsIdx]
      }
      // On a miss, binarySearch returns -(insertion point) - 1, so i is the last point below absX;
      // with xs = [10, 20], absX 15 gives i = 0 and absX 5 gives i = -1.
      val i = -(xsIdx + 1) - 1
      if (i >= xs.size - 1) {
        val x2 = xs.last()
        if (x2 == 0f) {
          // Avoid dividing by zero.
          return 0f
        }
        // Multiplying by x rather than absX keeps the sign; with xs = [10, 20], ys = [15, 30] and
        // x = 40, the result is 30 / 20 * 40 = 60.
        return ys.last() / x2 * x
      }
      val x1: Float
      val y1: Float
      val y2: Float
      val x2 = if (i == -1) {
        // Below the first point: interpolate from the origin.
        x1 = 0f
        y1 = 0f
        y2 = ys.first()
        xs.first()
      } else {
        x1 = xs[i]
        y1 = ys[i]
        y2 = ys[i + 1]
        xs[i + 1]
      }

      val t = if (x2 != x1) (absX - x1) / (x2 - x1) else 0f
      val clampT = t.coerceIn(0f, 1f)
      // With xs = [10, 20], ys = [15, 30] and x = -15, t is 0.5 and the result is -(15 + 15 * 0.5)
      // = -22.5.
      return signum * (y1 + ((y2 - y1) * clampT))
    }
  }
}
