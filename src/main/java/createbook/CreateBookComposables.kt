/*
 * Exposes the label, placeholder and form content lambdas under names with an explicitly declared
 * composable function type that takes no parameters and returns Unit.
 */
package createbook

import androidx.compose.runtime.Composable

val TitleLabelLambda: @Composable () -> Unit = TitleLabelContent

val AuthorLabelLambda: @Composable () -> Unit = AuthorLabelContent

val AuthorPlaceholderLambda: @Composable () -> Unit = AuthorPlaceholderContent

val PublisherLabelLambda: @Composable () -> Unit = PublisherLabelContent

val YearLabelLambda: @Composable () -> Unit = YearLabelContent

val NoPagesLabelLambda: @Composable () -> Unit = NoPagesLabelContent

val IsbnLabelLambda: @Composable () -> Unit = IsbnLabelContent

val DescLabelLambda: @Composable () -> Unit = DescLabelContent

/**
 * Kept private, so only this file can reach the form content through this name.
 */
private val BookFormPreviewLambda: @Composable () -> Unit = BookFormPreviewContent
