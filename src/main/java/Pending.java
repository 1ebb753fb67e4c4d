/**
 * A term waiting to be rewritten, with the rules still to try.
 */
final class Pending {
  protected final Expr expr;
  protected final RuleList edge;

  protected Pending(Expr expr, RuleList edge) {
    this.expr = expr;
    this.edge = edge;
  }
}
