/**
 * Parses each argument as an expression and prints its renderings and its value, or the error.
 */
public class ExpressionExample {
  public static void main(String[] args) throws Exception {
    for (String source : args) {
      // A fresh root is made for each argument and given to parse below.
      ExprNode root = new ExprNode("", 14, null, null, null);
      // Any exception from parsing, rendering or evaluating is caught here, so one bad argument
      // does not stop the rest.
      try {
        Regex regex = new Regex(source, new ExpressionParser());
        System.out.println(source + ": flat " + regex.toFlatString() + ", infix " + regex.toInfixString());
        System.out.print(regex.toAsciiArt());
        // The source is parsed twice: once inside Regex for the renderings and once here for the
        // tree to evaluate.
        ExprNode tree = new ExpressionParser().parse(source, root);
        System.out.println("value " + tree.evaluate());
        ExprNode folded = DecimalStringMath.evaluate(tree);
        // DecimalStringMath.evaluate may return null, and then only the value line is printed.
        if (folded != null)
          System.out.println("exact " + TreePrinter.render(folded).trim());
      } catch (Exception e) {
        System.out.println(source + ": error " + e);
      }
    }
  }
}
