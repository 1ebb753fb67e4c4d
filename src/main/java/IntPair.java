/**
 * Two ints, fixed at construction, with no behavior of their own.
 */
final class IntPair {
  protected final int first;
  protected final int second;

  protected IntPair(int first, int second) {
    this.first = first;
    this.second = second;
  }
}
