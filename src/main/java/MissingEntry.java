/**
 * No entry has the name looked up.
 */
final class MissingEntry extends RuntimeException {
}
