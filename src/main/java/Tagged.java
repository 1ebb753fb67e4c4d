/**
 * Holds a Comparable on the left and an Integer on the right, both final.
 */
final class Tagged {
  protected final Comparable left;
  protected final Integer right;

  protected Tagged(Comparable left, Integer right) {
    this.left = left;
    this.right = right;
  }
}
