/*
 * Asks the user repository to update the last signed-in date and returns the Outcome from
 * catchFailure, logging any failure it holds.
 */
package app.domain

import app.common.Outcome
import app.logging.Log
import app.repository.UserRepository

class UpdateLastSignedInDateUseCase(
    private val userRepository: UserRepository,
) {

    suspend operator fun invoke(): Outcome<Unit> {
        val result = catchFailure { userRepository.updateLastSignedInDate() }
        result.onFailure {
            Log.d(it, "Failed to update last signed in date.")
        }
        return result
    }
}
