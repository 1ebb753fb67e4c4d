/**
 * Holds a code together with an edge and a node, all fixed at construction.
 */
final class Application extends Term {
  protected final int code;
  protected final Edge edge;
  protected final Node node;

  protected Application(int code, Edge edge, Node node) {
    this.code = code;
    this.edge = edge;
    this.node = node;
  }
}
