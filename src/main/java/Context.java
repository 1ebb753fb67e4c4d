/**
 * The context a stage runs in.
 */
final class Context {
}
