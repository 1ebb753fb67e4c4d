/**
 * Where to look things up: ref and the parser source to read it from, and the heads known by
 * name.
 */
final class Lookup {
  protected final Tagged ref;
  protected final Transformer source;
  protected final Node[] heads;

  protected Lookup(Tagged ref, Transformer source, Node[] heads) {
    this.ref = ref;
    this.source = source;
    this.heads = heads;
  }
}
