/**
 * An unbuilt composite: the key of its head, still to be looked up, and its body.
 */
final class Marker extends Expr {
  protected final String key;
  protected final ExprList body;

  protected Marker(String key, ExprList body) {
    super(0);
    this.key = key;
    this.body = body;
  }
}
