/**
 * A stack value; its tag tells its kind (7 real, 4 string, 5 color).
 */
abstract class Value {
  protected final int tag;

  protected Value(int tag) {
    this.tag = tag;
  }
}
