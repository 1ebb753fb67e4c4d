/**
 * Value carrying a double under tag 7; toString gives Double.toString of it.
 */
final class RealValue extends Value {
  protected final double value;

  protected RealValue(double value) {
    super(7);
    this.value = value;
  }

  public String toString() {
    return Double.toString(value);
  }
}
