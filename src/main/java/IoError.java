/**
 * An I/O failure of an operator: op names the operation (such as "openOut"), type the stream's
 * class.
 */
final class IoError extends RuntimeException {
  protected final String op;
  protected final String type;

  protected IoError(Exception cause, String op, String type) {
    super(op, cause);
    this.op = op;
    this.type = type;
  }
}
