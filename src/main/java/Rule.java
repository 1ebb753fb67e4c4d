/**
 * A rewrite rule: a term matching lhs becomes rhs.
 */
final class Rule {
  protected final Expr lhs;
  protected final Expr rhs;

  protected Rule(Expr lhs, Expr rhs) {
    this.lhs = lhs;
    this.rhs = rhs;
  }
}
