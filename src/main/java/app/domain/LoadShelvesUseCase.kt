/*
 * Exposes the repository's shelves flow, passed through wrap() and then onFailure with
 * LoadShelvesErrorHandler.
 */
package app.domain

import app.repository.ShelvesRepository

class LoadShelvesUseCase(
  private val repository: ShelvesRepository
) {

  fun observeShelves() = repository.getAllShelvesFlow()
    .wrap()
    .onFailure(LoadShelvesErrorHandler)
}
