/**
 * Value carrying text under tag 4; toString returns that text unchanged.
 */
final class StringValue extends Value {
  protected final String text;

  protected StringValue(String text) {
    super(4);
    this.text = text;
  }

  public String toString() {
    return text;
  }
}
