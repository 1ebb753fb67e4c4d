/**
 * A linked list of terms: first is the head, second is the rest, and null ends it.
 */
final class ExprList {
  protected final Expr first;
  protected final ExprList second;

  protected ExprList(Expr first, ExprList second) {
    this.first = first;
    this.second = second;
  }
}
