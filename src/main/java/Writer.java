/**
 * Wraps an OutputStream in a final field set by the constructor.
 */
final class Writer {
  protected final java.io.OutputStream out;

  protected Writer(java.io.OutputStream out) {
    this.out = out;
  }
}
