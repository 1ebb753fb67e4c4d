/**
 * A term leaf holding an int value, where kind 1 marks a constant and kind 2 a rule variable.
 */
final class Leaf extends Expr {
  protected final int value;

  protected Leaf(int value, int kind) {
    super(kind);
    this.value = value;
  }
}
