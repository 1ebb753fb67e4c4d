/**
 * The head of a composite: its name and its arity, whose value is the head's rules. A node can
 * also wrap another with a constant.
 */
final class Node {
  protected final String name;
  protected final Arity arity;
  protected final Constant constant;
  protected final Node inner;

  static final class Arity {
    protected RuleList value;
  }

  protected Node(String name) {
    this.name = name;
    this.arity = new Arity();
    this.constant = null;
    this.inner = null;
  }

  protected Node(Constant constant, Node inner) {
    this.name = inner.name;
    this.arity = inner.arity;
    this.constant = constant;
    this.inner = inner;
  }
}
