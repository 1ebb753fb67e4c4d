/*
 * Checks ExpressionParser, evaluation to double, Regex's three renderings, and exact folding by
 * DecimalStringMath. parse puts each tree under a new kind-14 root node. folded prints a folded
 * result as plain text when it is kind 14, and otherwise as its left text, kind number and right
 * text.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ExpressionTest {
  static ExprNode parse(String source) throws Exception {
    // A new root for each call, since the root's tail gathers the nodes a parse adds.
    return new ExpressionParser().parse(source, new ExprNode("", 14, null, null, null));
  }

  static String folded(String source) throws Exception {
    ExprNode node = DecimalStringMath.evaluate(parse(source));
    // null means DecimalStringMath could not fold the tree, as for an inexact quotient, division
    // by zero or a name.
    if (node == null)
      return null;
    if (node.kind == 14)
      return node.getText();
    // For "7-10" this prints "0 3 3" and for "12/8" "3 1 2": what cannot fold to one number is
    // kept as a pair.
    return node.left.getText() + " " + node.kind + " " + node.right.getText();
  }

  @Test
  void exampleParsesEvaluatesAndReportsErrors() throws Exception {
    Run run = Run.main("ExpressionExample", "2^10", "1+");
    assertTrue(run.out.contains("value 1024.0\nexact 1024\n"), run.out);
    assertTrue(run.out.contains("1+: error java.lang.Exception"), run.out);
  }

  @Test
  void regexRendersTheTree() throws Exception {
    Regex regex = new Regex("2*(3+4)-5", new ExpressionParser());
    // Both flat and infix renderings give only the digits, "2345".
    assertEquals("2345", regex.toFlatString());
    assertEquals("2345", regex.toInfixString());
    assertEquals("2 (3 + 4) - 5 \n", regex.toAsciiArt());
    assertEquals("       2 \n(2 + 3)  \n", new Regex("(2+3)^2", new ExpressionParser()).toAsciiArt());
    assertEquals("7 \n- \n2 \n", new Regex("7/2", new ExpressionParser()).toAsciiArt());
  }

  @Test
  void badInputThrows() {
    assertThrows(Exception.class, () -> new Regex("1+", new ExpressionParser()));
    assertThrows(Exception.class, () -> new Regex("(1", new ExpressionParser()));
    // a failed parse leaves none of its nodes in the table
    ExprNode root = new ExprNode("", 14, null, null, null);
    assertThrows(Exception.class, () -> new ExpressionParser().parse("2x(1", root));
    // After the failure the root's tail is still null.
    assertNull(root.tail);
  }

  @Test
  void evaluateComputesIntegerArithmetic() throws Exception {
    assertEquals(1024.0, parse("2^10").evaluate());
    assertEquals(-3.0, parse("7-10").evaluate());
    assertEquals(1.5, parse("12/8").evaluate());
    assertEquals(9.0, parse("2*(3+4)-5").evaluate());
    // 10-4-1 is 5, so subtraction groups to the left.
    assertEquals(5.0, parse("10-4-1").evaluate());
    // Unlike double arithmetic, dividing by zero throws.
    assertThrows(Exception.class, () -> parse("1/0").evaluate());
    assertThrows(Exception.class, () -> parse("x+1").evaluate());
  }

  @Test
  void decimalStringMathFoldsExactly() throws Exception {
    assertEquals("1024", folded("2^10"));
    // These products and sums exceed long, so the folding is exact decimal arithmetic.
    assertEquals("121932631112635269", folded("123456789*987654321"));
    assertEquals("100000000000000000000", folded("99999999999999999999+1"));
    assertEquals("3", folded("10-7"));
    assertEquals("0 3 3", folded("7-10"));
    assertEquals("3 1 2", folded("12/8"));
    assertEquals("0", folded("0/5"));
    assertNull(folded("5/7"));
    assertNull(folded("4/0"));
    assertNull(folded("x+1"));
  }
}
