/**
 * Linked cell of rewrite rules: first holds one Rule, rest the following cells.
 */
final class RuleList {
  protected final Rule first;
  protected final RuleList rest;

  protected RuleList(Rule first, RuleList rest) {
    this.first = first;
    this.rest = rest;
  }
}
