/**
 * The parser found nothing where a result was needed.
 */
final class MissingResult extends RuntimeException {
}
