/**
 * A repeated scan: characters from source, taken while test.isDigitChar accepts them.
 */
final class Grammar {
  protected final Transformer source;
  protected final Transformer test;

  protected Grammar(Transformer source, Transformer test) {
    this.source = source;
    this.test = test;
  }
}
