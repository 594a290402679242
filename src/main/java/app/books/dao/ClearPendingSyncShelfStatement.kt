/*
 * Supplies SQL that sets isPendingSync to 0 for shelves whose id matches the single ? parameter.
 */
package app.books.dao

import dev.miralia.books.AppDatabase_Impl

public class ClearPendingSyncShelfStatement(
  impl: AppDatabase_Impl,
) : a5.q_2(impl) {
  public override fun c(): String = """
        UPDATE shelves  
        SET isPendingSync = 0 
        WHERE id = ?
        """
}
