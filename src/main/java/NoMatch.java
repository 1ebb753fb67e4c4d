/**
 * No entry matches the leaf.
 */
final class NoMatch extends RuntimeException {
}
