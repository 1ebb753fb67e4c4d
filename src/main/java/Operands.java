/**
 * Pair of doubles, lhs and rhs, fixed once the object is built.
 */
final class Operands {
  protected final double lhs;
  protected final double rhs;

  protected Operands(double lhs, double rhs) {
    this.lhs = lhs;
    this.rhs = rhs;
  }
}
