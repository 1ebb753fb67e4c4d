/**
 * A head applied to a list of arguments.
 */
final class Composite extends Expr {
  protected final Node head;
  protected final ExprList args;

  protected Composite(Node head, ExprList args, int kind) {
    super(kind);
    this.head = head;
    this.args = args;
  }
}
