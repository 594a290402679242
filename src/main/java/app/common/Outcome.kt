/*
 * Gives common.AppResult the name Outcome for code under app.common.
 */
package app.common

typealias Outcome<T> = common.AppResult<T>
