/**
 * A term. Kind 0 is a composite (or, before building, a Marker); kind 1 is a leaf compared by
 * value; kind 2 is a leaf that stands for a rule variable.
 */
abstract class Expr {
  protected final int kind;

  protected Expr(int kind) {
    this.kind = kind;
  }
}
