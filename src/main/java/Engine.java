import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * The run-time functions that the parser and operator closures call.
 */
final class Engine {
  private Engine() {}

  /**
   * Matches left at i and then right where left stopped; the token holds both texts. When either
   * part does not match, the sequence matches nothing: an empty token at i.
   */
  static Token sequence(Transformer left, Transformer right, int i) {
    Result first = left.parseAt(i);
    Result second = first == null ? null : right.parseAt(first.next);
    if (second == null)
      return new Token("", i);
    return new Token(first.text + second.text, second.next);
  }

  /**
   * Takes characters from i while the grammar's test accepts them; the match may be empty. Null
   * when i is already at the end of the input.
   */
  static Token parse(Grammar scan, int i) {
    CharStep current = scan.source.tokenAt(i);
    if (current == null)
      return null;
    StringBuffer text = new StringBuffer();
    int next = i;
    while (current != null && scan.test.isDigitChar(current.ch) == 1) {
      text.append(current.ch);
      next = current.next;
      current = scan.source.tokenAt(next);
    }
    return new Token(text.toString(), next);
  }

  /**
   * Reports that the operator called name was given a stack it cannot work on.
   */
  static StackCell operandError(BigInteger low, BigInteger high, BigInteger step, BigInteger start, BigInteger stop,
      BigInteger[] samples, BigInteger base, double ratio, double offset, double scale, BigInteger maxValue,
      BigInteger minValue, Value env, BufferedOutputStream stream, Transformer inner, String name, StackCell stack) {
    StringBuffer text = new StringBuffer(name).append(": bad operands [");
    for (StackCell cell = stack; cell != null; cell = cell.tail) {
      text.append(cell.head);
      if (cell.tail != null)
        text.append(", ");
    }
    throw new IllegalArgumentException(text.append("]").toString());
  }

  /**
   * Prints value on its own line to stream.
   */
  static void printValue(BigInteger low, BigInteger high, BigInteger step, BigInteger start, BigInteger stop,
      BigInteger[] samples, BigInteger base, double ratio, double offset, double scale, BigInteger maxValue,
      BigInteger minValue, Value env, Transformer inner, BufferedOutputStream stream, Value value) {
    write(stream, value + "\n");
    try {
      stream.flush();
    } catch (IOException ex) {
      throw new IoError(ex, "flush", "java.io.BufferedOutputStream");
    }
  }

  /**
   * Gathers the values of stack, bottom first, in front of list.
   */
  static ObjectList collect(StackCell stack, ObjectList list) {
    for (StackCell cell = stack; cell != null; cell = cell.tail)
      list = new ObjectList(cell.head, list);
    return list;
  }

  static void write(OutputStream out, String text) {
    try {
      out.write(text.getBytes("ISO-8859-1"));
    } catch (IOException ex) {
      throw new IoError(ex, "write", out.getClass().getName());
    }
  }

  /**
   * STAND-IN for the ray tracer, which none of these files shows: writes the 512 by 512 rgb
   * pixels announced by RaytraceOp's header, each in the first color collected (black if none).
   */
  static void render(double ratio, double offset, RenderInput primary, RenderInput q, RenderInput r,
      RenderInput s, RenderInput t, RenderInput u, ObjectList raster, BufferedOutputStream out, int depth) {
    byte[] rgb = new byte[3];
    for (ObjectList l = raster; l != null; l = l.tail)
      if (l.head instanceof ColorValue) {
        ColorValue c = (ColorValue) l.head;
        rgb = new byte[] { level(c.red), level(c.green), level(c.blue) };
        break;
      }
    try {
      for (int i = 0; i < 512 * 512; i++)
        out.write(rgb);
    } catch (IOException ex) {
      throw new IoError(ex, "write", "java.io.BufferedOutputStream");
    }
  }

  private static byte level(double v) {
    return (byte) Math.round(255 * Math.max(0, Math.min(1, v)));
  }
}
