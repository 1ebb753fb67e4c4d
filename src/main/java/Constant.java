/**
 * Pairs a double value with an int tag, both fixed at construction.
 */
final class Constant {
  protected final double value;
  protected final int tag;

  protected Constant(double value, int tag) {
    this.value = value;
    this.tag = tag;
  }
}
