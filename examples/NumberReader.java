/**
 * Reads each argument as a number (sign, digits, fraction, exponent) with the parser closures,
 * and prints the number, or "bad input".
 */
public class NumberReader {
  public static void main(String[] args) {
    for (String text : args) {
      Double value = read(text);
      System.out.println(text + " -> " + (value == null ? "bad input" : value.toString()));
    }
  }

  /**
   * Builds the grammar sign, then mantissa, then exponent over cursors on one text. It returns
   * null unless the match is non-empty and reaches the end of the text.
   */
  static Double read(String text) {
    // One digit test is shared by all three digit scans.
    ComparisonTransformer digit = new ComparisonTransformer();
    // Each part reads the same text through its own cursor, and each cursor stops at the text's
    // length.
    StringCursor intSource = new StringCursor();
    intSource.text = text;
    intSource.limit = text.length();
    CharCursor dotSource = new CharCursor();
    dotSource.text = text;
    dotSource.limit = text.length();
    LoopTransformerText fractionSource = new LoopTransformerText();
    fractionSource.text = text;
    fractionSource.length = text.length();
    TextCursor exponentSource = new TextCursor();
    exponentSource.text = text;
    exponentSource.limit = text.length();
    ScannerTransformerText sign = new ScannerTransformerText();
    sign.text = text;
    sign.length = text.length();

    // The mantissa pairs an integer scan with a fraction, which is a dot followed by a fraction
    // digit scan.
    OptionalScan intPart = new OptionalScan();
    intPart.scan = new Grammar(intSource, digit);
    DotParser dot = new DotParser();
    dot.inner = dotSource;
    NonEmptyScan fractionDigits = new NonEmptyScan();
    fractionDigits.scan = new Grammar(fractionSource, digit);
    PairParser fraction = new PairParser();
    fraction.left = dot;
    fraction.right = fractionDigits;
    NonEmptyParser mantissa = new NonEmptyParser();
    mantissa.left = intPart;
    mantissa.right = fraction;

    // The exponent pairs the exponent marker with sign and a digit scan. sign is the same object
    // used at the front of the number.
    ExponentParser e = new ExponentParser();
    e.inner = exponentSource;
    NonEmptyScan exponentDigits = new NonEmptyScan();
    exponentDigits.scan = new Grammar(exponentSource, digit);
    NonEmptyParser signedDigits = new NonEmptyParser();
    signedDigits.left = sign;
    signedDigits.right = exponentDigits;
    PairParser exponent = new PairParser();
    exponent.left = e;
    exponent.right = signedDigits;

    NonEmptySequence unsigned = new NonEmptySequence();
    unsigned.left = mantissa;
    unsigned.right = exponent;
    PairParser number = new PairParser();
    number.left = sign;
    number.right = unsigned;

    // The whole grammar starts at index 0.
    Token t = number.parseAt(0);
    // An empty match gives null, and so does any text left after the match, since next must equal
    // the length.
    if (t.text.equals("") || t.next != text.length())
      return null;
    // The matched text goes to Double.valueOf as it is.
    return Double.valueOf(t.text);
  }
}
