/**
 * The operation is not supported.
 */
final class Unsupported extends RuntimeException {
}
