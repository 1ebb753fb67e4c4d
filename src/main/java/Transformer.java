/**
 * A base class with one hook per operation and a protected no-argument constructor. Every default
 * body is throw null, which throws NullPointerException, so calling a hook that a subclass does
 * not override fails. Subclasses override only the hooks they serve and reach other behaviour
 * through fields typed Transformer, such as inner and cellB.
 */
class Transformer {
  protected Transformer() {}

  protected char lookupChar(String c) { throw null; }

  protected double combinePair(Operands od) { throw null; }
  protected Node wrapExpr(Node expr) { throw null; }

  protected char charAtIndex(int i) { throw null; }
  protected Result parseAt(int i) { throw null; }

  protected CharStep tokenAt(int i) { throw null; }
  protected Tagged taggedAt(int i) { throw null; }

  protected Expr rewriteTerm(Expr e) { throw null; }
  protected Expr rewriteList(Pending pending) { throw null; }

  protected int matchTerms(Expr a, Expr b) { throw null; }
  protected int compute(IntPair p) { throw null; }

  protected Edge rangeOf(Edge e) { throw null; }

  protected int isOrderedCell(Tagged t) { throw null; }
  protected int sameInt(int a, int b) { throw null; }
  protected int extractCell(Tagged t) { throw null; }

  protected Transformer buildFrom(Application app) { throw null; }

  protected int isDigitChar(char c) { throw null; }

  protected Tagged wrapRef(Tagged t) { throw null; }
  protected Tagged resolveRef(Lookup lk) { throw null; }

  protected void applyTo(Transformer t) { throw null; }
  protected void acceptObject(Object o) { throw null; }

  protected void consume(Expr e) { throw null; }
}
