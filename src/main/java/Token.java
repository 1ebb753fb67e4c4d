/**
 * A parser's match.
 */
final class Token extends Result {
  protected Token(String text, int next) {
    super(text, next);
  }
}
