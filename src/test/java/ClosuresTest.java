/*
 * Checks parser combinators over string cursors, a rule-by-rule term rewriter, table lookups that
 * throw when an entry is absent, and the small arithmetic and comparison methods of the
 * transformer classes. The helpers make a cursor over a whole string, a grammar on it, and terms
 * through RewriteExample. token renders a Result as "text@next", so one string checks both the
 * matched text and the position after it. Several tests call one parser object at more than one
 * position and expect each result to stand on its own.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class ClosuresTest {
  /**
   * limit is the full length, so the end of the text is the last position, and tokenAt there
   * returns null.
   */
  static StringCursor cursor(String text) {
    StringCursor c = new StringCursor();
    c.text = text;
    c.limit = text.length();
    return c;
  }

  /**
   * The tests use this as a scan that matches a run of digits: on "a1" it matches nothing at 0 and
   * "1" at 1.
   */
  static Grammar digits(String text) {
    return new Grammar(cursor(text), new ComparisonTransformer());
  }

  static String token(Result r) {
    return r == null ? null : r.text + "@" + r.next;
  }

  static Expr term(Node head, Expr... args) {
    return RewriteExample.term(head, args);
  }

  @Test
  void numberReaderExample() throws Exception {
    // Each argument gets one output line, and "1.x" is rejected whole rather than read as a
    // partial number.
    Run run = Run.main("NumberReader", "-12.5e3", "7", ".5", "1.x");
    assertEquals("-12.5e3 -> -12500.0\n7 -> 7.0\n.5 -> 0.5\n1.x -> bad input\n", run.out);
  }

  @Test
  void scansMayMatchNothing() {
    ScanOrEmpty orEmpty = new ScanOrEmpty();
    orEmpty.scan = digits("a1");
    OptionalScan optional = new OptionalScan();
    optional.scan = digits("a1");
    NonEmptyScan nonEmptyScan = new NonEmptyScan();
    nonEmptyScan.scan = digits("a1");
    // At 0 the text starts with 'a', so only the empty match is possible: the two optional scans
    // accept it and NonEmptyScan returns null.
    assertEquals("@0", token(orEmpty.parseAt(0)));
    assertEquals("@0", token(optional.parseAt(0)));
    assertNull(nonEmptyScan.parseAt(0));
    assertEquals("1@2", token(nonEmptyScan.parseAt(1)));
    assertEquals("1@2", token(orEmpty.parseAt(1)));
  }

  @Test
  void endOfInput() {
    // Position 2 is the end of "12", so every scan that needs a character fails there, while
    // ScanOrEmpty still gives an empty match.
    assertNull(Engine.parse(digits("12"), 2));
    NonEmptyScan nonEmptyScan = new NonEmptyScan();
    nonEmptyScan.scan = digits("12");
    assertNull(nonEmptyScan.parseAt(2));
    ScanOrEmpty orEmpty = new ScanOrEmpty();
    orEmpty.scan = digits("12");
    assertEquals("@2", token(orEmpty.parseAt(2)));
    assertNull(cursor("ab").tokenAt(2));
    LoopTransformerText text = new LoopTransformerText();
    text.text = "ab";
    text.length = 2;
    // A position past the length yields null rather than an exception.
    assertNull(text.tokenAt(5));
    assertEquals('b', text.tokenAt(1).ch);
    ScannerTransformerText sign = new ScannerTransformerText();
    sign.text = "+";
    sign.length = 1;
    // The sign is consumed, so next is 1, but the result's text is empty; at the end, position 1,
    // the result is the same "@1".
    assertEquals("@1", token(sign.parseAt(0)));
    assertEquals("@1", token(sign.parseAt(1)));
    assertNull(sign.tokenAt(1));
    DotParser dot = new DotParser();
    dot.inner = cursor(".");
    assertEquals(".@1", token(dot.parseAt(0)));
    assertNull(dot.parseAt(1));
  }

  @Test
  void sequencesAndTheNonEmptyRule() {
    DotParser dot = new DotParser();
    dot.inner = cursor("5.");
    ExponentParser e = new ExponentParser();
    e.inner = cursor("5.");
    ScanOrEmpty number = new ScanOrEmpty();
    number.scan = digits("5.");
    PairParser pair = new PairParser();
    pair.left = number;
    pair.right = dot;
    // number takes "5" up to 1, the dot takes "." up to 2, and the pair joins the texts: "5.@2".
    assertEquals("5.@2", token(pair.parseAt(0)));
    pair.right = e;
    // With the exponent parser on the right, '.' is no exponent and the pair ends as an empty
    // match at 0, not as null.
    assertEquals("@0", token(pair.parseAt(0)));
    NonEmptyParser nonEmpty = new NonEmptyParser();
    nonEmpty.left = number;
    nonEmpty.right = e;
    // The same two parts under NonEmptyParser fail, because that combined result is empty.
    assertNull(nonEmpty.parseAt(0));
    NonEmptySequence nonEmptySequence = new NonEmptySequence();
    nonEmptySequence.left = number;
    nonEmptySequence.right = number;
    // At 1 the text is '.', so both scans match empty and the sequence fails; at 0 the first takes
    // "5" and the second matches empty at 1.
    assertNull(nonEmptySequence.parseAt(1));
    assertEquals("5@1", token(nonEmptySequence.parseAt(0)));
  }

  @Test
  void rewriteExampleReachesTheNormalForm() throws Exception {
    assertEquals("input  add(s(s(z)), s(a))\na=s(z) add(s(s(z)), s(s(z)))\nnormal s(s(s(s(z))))\n",
        Run.main("RewriteExample").out);
  }

  @Test
  void aFailedRuleMovesOnToTheNext() {
    Node f = new Node("f"), g = new Node("g");
    // x is the X of the second rule: the pattern f(X) and its right side are the same object.
    Expr x = new Leaf(0, 2);
    // A rule whose rewriting throws counts as not applying; with this in cellB, the term comes
    // back as the same object.
    Transformer failing = new Transformer() {
      protected Expr rewriteTerm(Expr e) { throw new IllegalStateException(); }
    };
    LoopTransformer rules = new LoopTransformer();
    rules.inner = new ComparisonTransformer();
    // rules and its ArithmeticTransformer point at each other, so rewriting can go back through
    // the loop.
    rules.cellB = new ArithmeticTransformer();
    ((ArithmeticTransformer) rules.cellB).inner = rules;
    Expr one = new Leaf(1, 1), two = new Leaf(2, 1);
    // f(2) -> g, then f(X) -> X: f(1) skips the first rule
    RuleList list = new RuleList(new Rule(term(f, two), term(g)), new RuleList(new Rule(term(f, x), x), null));
    // f(1) does not match f(2), so the second rule binds X to one and returns that very Leaf.
    assertSame(one, rules.rewriteList(new Pending(term(f, one), list)));
    assertEquals("g", ((Composite) rules.rewriteList(new Pending(term(f, two), list))).head.name);
    rules.cellB = failing;
    Expr stuck = term(f, one);
    assertSame(stuck, rules.rewriteList(new Pending(stuck, list)));
    // With no rules at all, the term is returned unchanged.
    assertSame(stuck, rules.rewriteList(new Pending(stuck, null)));
  }

  @Test
  void substitutionKeepsLeavesWithoutAnEntry() {
    ScannerTransformer scanner = new ScannerTransformer();
    Expr replacement = new Leaf(9, 1);
    scanner.entry = new Entry("a", 'a', replacement, null);
    Expr kept = new Leaf('b', 1);
    // A leaf with no entry in the table is kept as the same object, while 'a' becomes the entry's
    // expression.
    assertSame(kept, scanner.rewriteTerm(kept));
    assertSame(replacement, scanner.rewriteTerm(new Leaf('a', 1)));
  }

  @Test
  void lookupsReportWhatIsMissing() {
    ComparisonTransformer cmp = new ComparisonTransformer();
    assertThrows(MissingEntry.class, () -> cmp.lookupChar("pi"));
    // Helpers.entries is static and shared, so the test sets it back to null after use.
    Helpers.entries = new Entry("pi", 'p', null, null);
    assertEquals('p', cmp.lookupChar("pi"));
    Helpers.entries = null;

    DotParser dot = new DotParser();
    dot.inner = cursor("x.");
    // Position 0 of "x." is 'x', so the dot parser fails and the lookup throws MissingResult. At 1
    // it finds the edge from "." to the tag 7, with 2 as the position after the dot.
    assertThrows(MissingResult.class, () -> cmp.resolveRef(new Lookup(new Tagged(7, 0), dot, null)));
    Tagged found = cmp.resolveRef(new Lookup(new Tagged(7, 1), dot, null));
    assertEquals(".", ((Edge) found.left).from);
    assertEquals(7, ((Edge) found.left).to);
    assertEquals(2, found.right);

    BuilderTransformer builder = new BuilderTransformer();
    builder.lookup = new Lookup(null, null, new Node[] {new Node("f")});
    // The table holds only "f", so a marker for "g" has nothing to resolve to.
    assertThrows(MissingEntry.class, () -> builder.rewriteTerm(new Marker("g", null)));
  }

  @Test
  void combinePairAndCompute() {
    Operands od = new Operands(6, 4);
    // With 6 and 4 the four subclasses add, subtract, multiply and divide: 10, 2, 24 and 1.5.
    // Dividing 1 by 0 gives infinity rather than throwing.
    assertEquals(10.0, new ComparisonTransformer().combinePair(od));
    assertEquals(2.0, new ArithmeticTransformerSub().combinePair(od));
    assertEquals(24.0, new LoopTransformerMul().combinePair(od));
    assertEquals(1.5, new BuilderTransformerDiv().combinePair(od));
    assertEquals(Double.POSITIVE_INFINITY, new BuilderTransformerDiv().combinePair(new Operands(1, 0)));
    // compute gives 1 when the pair's two numbers are equal and 0 otherwise.
    assertEquals(1, new ComparisonTransformer().compute(new IntPair(3, 3)));
    assertEquals(0, new ComparisonTransformer().compute(new IntPair(4, 3)));

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ScannerTransformerWriter writer = new ScannerTransformerWriter();
    writer.writer = new Writer(out);
    ArithmeticTransformer split = new ArithmeticTransformer();
    split.inner = writer;
    // Both values return 3. The bytes written for each are compared exactly, backslashes included,
    // and out is reset between calls.
    assertEquals(3, split.compute(new IntPair(-300, 1)));
    assertEquals("\\ ~2\\212", out.toString());
    out.reset();
    assertEquals(3, split.compute(new IntPair(513, 1)));
    assertEquals("\\  2\\  1", out.toString());
    out.reset();
    assertEquals(1, writer.compute(new IntPair(1234, 16)));
    assertEquals("\\\n\\\\1234", out.toString());
  }

  @Test
  void theSmallMethods() {
    ComparisonTransformer cmp = new ComparisonTransformer();
    // The smaller bound comes first in the range, so ("m", "c") gives "c..m".
    Edge range = cmp.rangeOf(new Edge("m", "c"));
    assertEquals("c..m", range.toString());
    assertEquals(1, cmp.isOrderedCell(new Tagged(3, 5)));
    assertEquals(0, cmp.isOrderedCell(new Tagged(6, 5)));
    assertEquals(1, cmp.sameInt(4, 4));
    assertEquals(0, cmp.sameInt(4, 5));
    assertEquals(1, cmp.isDigitChar('7'));
    assertEquals(0, cmp.isDigitChar('x'));
    cmp.applyTo(new Transformer());
    // applyTo hands the object to acceptObject, so an error thrown there reaches the caller.
    assertThrows(Error.class, () -> cmp.applyTo(new Transformer() {
      protected void acceptObject(Object o) { throw new AssertionError(); }
    }));
    Node f = new Node("f");
    // The wrapped node keeps the same arity object and gets a constant of 0.5; the Sub subclass
    // refuses with Unsupported.
    Node wrapped = cmp.wrapExpr(f);
    assertEquals(0.5, wrapped.constant.value);
    assertSame(f.arity, wrapped.arity);
    assertThrows(Unsupported.class, () -> new ArithmeticTransformerSub().wrapExpr(f));
    assertEquals('0', cmp.charAtIndex(3));
    assertEquals('0', new LoopTransformerMul().charAtIndex(3));
  }

  @Test
  void matchTermsComparesStructure() {
    ComparisonTransformer cmp = new ComparisonTransformer();
    Node f = new Node("f"), f2 = new Node("f");
    Expr one = new Leaf(1, 1);
    // Leaves are compared by value, so separate Leaf objects with equal fields match, and a
    // difference in argument count fails.
    assertEquals(1, cmp.matchTerms(term(f, one, new Leaf(2, 1)), term(f, new Leaf(1, 1), new Leaf(2, 1))));
    assertEquals(0, cmp.matchTerms(term(f, one), term(f, one, one)));
    assertEquals(0, cmp.matchTerms(term(f, one, one), term(f, one)));
    // Heads are compared as objects: two separate nodes both named "f" do not match.
    assertEquals(0, cmp.matchTerms(term(f, one), term(f2, one)));
    assertEquals(0, cmp.matchTerms(term(f, one), one));
    assertEquals(0, cmp.matchTerms(one, new Leaf(2, 1)));
  }
}
