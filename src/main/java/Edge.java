/**
 * Holds two comparable ends and prints them as from..to. Helpers.makeRange puts the smaller end
 * first.
 */
final class Edge extends Term {
  protected final Comparable from;
  protected final Comparable to;

  protected Edge(Comparable from, Comparable to) {
    this.from = from;
    this.to = to;
  }

  public String toString() {
    return from + ".." + to;
  }
}
