/**
 * Rewrites add(s(s(z)), s(a)), where the leaf a stands for s(z), to its normal form with the
 * rules add(z, Y) -> Y and add(s(X), Y) -> s(add(X, Y)).
 */
public class RewriteExample {
  public static void main(String[] args) {
    Node add = new Node("add"), s = new Node("s"), z = new Node("z");
    // Holds the heads add, s and z, which Helpers.resolveHead finds by name for each marker key.
    Lookup heads = new Lookup(null, null, new Node[] { add, s, z });
    BuilderTransformer builder = new BuilderTransformer();
    builder.lookup = heads;
    // Kind 2 leaves are rule variables, so x and y are variables 0 and 1, which Helpers.match
    // binds by value.
    Expr x = new Leaf(0, 2), y = new Leaf(1, 2);
    Expr zero = builder.rewriteTerm(new Marker("z", null));
    // A head's rules live in its arity value: add(z, Y) -> Y comes first, then add(s(X), Y) ->
    // s(add(X, Y)).
    add.arity.value = new RuleList(new Rule(term(add, zero, y), y),
        new RuleList(new Rule(term(add, term(s, x), y), term(s, term(add, x, y))), null));

    // The leaf 'a' has kind 1, so it is compared by value rather than bound as a variable.
    Expr input = builder.rewriteTerm(marker("add", marker("s", marker("s", marker("z"))), marker("s", new Leaf('a', 1))));
    System.out.println("input  " + show(input));
    ScannerTransformer scanner = new ScannerTransformer();
    // The entry maps the symbol 'a' to s(z), turning the input into add(s(s(z)), s(s(z))).
    scanner.entry = new Entry("a", 'a', term(s, zero), null);
    Expr substituted = scanner.rewriteTerm(input);
    System.out.println("a=s(z) " + show(substituted));

    ArithmeticTransformer rewriter = new ArithmeticTransformer();
    // rules.cellB is rewriter and rewriter.inner is rules, so both links must be set before the
    // first call.
    LoopTransformer rules = new LoopTransformer();
    rules.inner = new ComparisonTransformer();
    rules.cellB = rewriter;
    rewriter.inner = rules;
    // Expected trace: add(s(s(z)), s(s(z))) -> s(add(s(z), s(s(z)))) -> s(s(add(z, s(s(z))))) ->
    // s(s(s(s(z)))).
    System.out.println("normal " + show(rewriter.rewriteTerm(substituted)));
  }

  static Expr term(Node head, Expr... args) {
    // Building from the last argument backward keeps the arguments in order. With no arguments the
    // list is null, and show prints the bare head.
    ExprList list = null;
    for (int i = args.length - 1; i >= 0; i--)
      list = new ExprList(args[i], list);
    return new Composite(head, list, 0);
  }

  static Expr marker(String key, Expr... args) {
    ExprList list = null;
    for (int i = args.length - 1; i >= 0; i--)
      list = new ExprList(args[i], list);
    return new Marker(key, list);
  }

  static String show(Expr e) {
    // Kind 1 leaves at 'a' or above print as letters, and other leaves print as numbers.
    if (e.kind != 0)
      return e.kind == 1 && ((Leaf) e).value >= 'a' ? String.valueOf((char) ((Leaf) e).value) : String.valueOf(((Leaf) e).value);
    Composite c = (Composite) e;
    StringBuilder text = new StringBuilder(c.head.name);
    if (c.args != null) {
      text.append('(');
      for (ExprList l = c.args; l != null; l = l.second)
        text.append(show(l.first)).append(l.second != null ? ", " : ")");
    }
    return text.toString();
  }
}
