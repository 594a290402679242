package createbook

import lambdas.ComposableBlock
import lambdas.ComposableBlocks

/**
 * Each label lambda is built once at top level, so every composition reuses the same instance
 * instead of allocating a new one.
 */
val TitleLabelLambda: ComposableBlock = ComposableBlocks.composableLambdaInstance(142645551, TitleLabelContent, false)

val AuthorLabelLambda: ComposableBlock = ComposableBlocks.composableLambdaInstance(-801167770, AuthorLabelContent, false)

val AuthorPlaceholderLambda: ComposableBlock = ComposableBlocks.composableLambdaInstance(537324485, AuthorPlaceholderContent, false)

val PublisherLabelLambda: ComposableBlock = ComposableBlocks.composableLambdaInstance(-1637962713, PublisherLabelContent, false)

val YearLabelLambda: ComposableBlock = ComposableBlocks.composableLambdaInstance(-1392420845, YearLabelContent, false)

val NoPagesLabelLambda: ComposableBlock = ComposableBlocks.composableLambdaInstance(479157514, NoPagesLabelContent, false)

val IsbnLabelLambda: ComposableBlock = ComposableBlocks.composableLambdaInstance(1820209640, IsbnLabelContent, false)

val DescLabelLambda: ComposableBlock = ComposableBlocks.composableLambdaInstance(983414697, DescLabelContent, false)

/**
 * Private, so only code in this file can reach the preview lambda.
 */
private val BookFormPreviewLambda: ComposableBlock = ComposableBlocks.composableLambdaInstance(167985174, BookFormPreviewContent, false)
