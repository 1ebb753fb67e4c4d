import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The run-time functions that the rewriting closures call.
 */
final class Helpers {
  private Helpers() {}

  /** The symbol table that findEntry searches. */
  static Entry entries;

  /** Rewrites each argument with t. */
  static ExprList mapArgs(Transformer t, ExprList args) {
    return args == null ? null : new ExprList(t.rewriteTerm(args.first), mapArgs(t, args.second));
  }

  /** The head named key among lk's heads; MissingEntry when there is none. */
  static Node resolveHead(Lookup lk, String key) {
    for (Node head : lk.heads)
      if (head.name.equals(key))
        return head;
    throw new MissingEntry();
  }

  /** The term of the first entry whose symbol is value; NoMatch when none is. */
  static Expr substitute(int value, Entry entry) {
    for (Entry e = entry; e != null; e = e.next)
      if (e.symbol == value)
        return e.term;
    throw new NoMatch();
  }

  /** The entry called name, or null. */
  static Entry findEntry(String name) {
    for (Entry e = entries; e != null; e = e.next)
      if (e.name.equals(name))
        return e;
    return null;
  }

  /**
   * Matches e against pattern, binding pattern variables (kind 2 leaves, by value) in bindings;
   * other leaves must match by strategy.matchTerms. NoMatch when they differ.
   */
  static Map<Integer, Expr> match(Transformer strategy, Expr e, Expr pattern, Map<Integer, Expr> bindings) {
    if (bindings == null)
      bindings = new HashMap<Integer, Expr>();
    if (pattern.kind == 2) {
      Expr bound = bindings.putIfAbsent(((Leaf) pattern).value, e);
      if (bound != null && strategy.matchTerms(bound, e) == 0)
        throw new NoMatch();
    } else if (pattern.kind == 0 && e.kind == 0) {
      Composite c = (Composite) e;
      Composite p = (Composite) pattern;
      if (!c.head.name.equals(p.head.name))
        throw new NoMatch();
      ExprList a = c.args;
      ExprList b = p.args;
      for (; a != null && b != null; a = a.second, b = b.second)
        match(strategy, a.first, b.first, bindings);
      if (a != b)
        throw new NoMatch();
    } else if (strategy.matchTerms(e, pattern) == 0) {
      throw new NoMatch();
    }
    return bindings;
  }

  /** template with each variable replaced by its binding. */
  static Expr instantiate(Map<Integer, Expr> bindings, Expr template) {
    if (template.kind == 2)
      return bindings.get(((Leaf) template).value);
    if (template.kind == 0) {
      Composite c = (Composite) template;
      return new Composite(c.head, instantiateArgs(bindings, c.args), 0);
    }
    return template;
  }

  private static ExprList instantiateArgs(Map<Integer, Expr> bindings, ExprList args) {
    return args == null ? null : new ExprList(instantiate(bindings, args.first), instantiateArgs(bindings, args.second));
  }

  /** The range between a and b, lower end first. */
  static Edge makeRange(Comparable a, Comparable b) {
    return a.compareTo(b) <= 0 ? new Edge(a, b) : new Edge(b, a);
  }

  /**
   * STAND-IN for a step of the machine that the Ops closures belong to, which none of these files
   * shows: it hands the cell on unchanged.
   */
  static Tagged step(Transformer inner, Edge cellB,
      Term k, Term l, Term m, Term n, Term o, Term p, Term q, Term r, Term s, Term t,
      Edge cellC,
      Term u, Term v, Term w, Term x, Term y, Term z, Term aa, Term bb, Term cc, Term dd,
      Edge cellD, Expr termE, Edge cellE,
      Term f, Term g, Term h, Term i, Term j, int code, int nextCode, Tagged tagged) {
    return tagged;
  }

  /** Appends count spaces and then text to buffer, and returns it all. */
  static String padLeft(StringBuffer buffer, String text, int count) {
    for (int i = 0; i < count; i++)
      buffer.append(' ');
    return buffer.append(text).toString();
  }

  static void write(OutputStream out, String text) {
    Engine.write(out, text);
  }
}
