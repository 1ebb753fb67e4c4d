/**
 * Small predicates and helpers that report true as 1 and false as 0. matchTerms compares two terms
 * structurally, and resolveRef parses a value at a stored position of a lookup's source. The other
 * methods give fixed or one-line answers, such as addition, ordering, digit and equality tests.
 */
final class ComparisonTransformer extends Transformer {

  /**
   * Returns the symbol of c's entry; no entry raises MissingEntry.
   */
  protected final char lookupChar(String c) {
    Entry entry = Helpers.findEntry(c);
    if (entry != null)
      return entry.symbol;
    throw new MissingEntry();
  }

  protected final Tagged resolveRef(Lookup lk) {
    Tagged ref = lk.ref;
    Result r = lk.source.parseAt(ref.right);
    if (r == null)
      throw new MissingResult();
    // The parsed text is paired with ref.left, and r.next is the position after it; for example,
    // ScannerTransformerText.parseAt on "-5" at 0 gives text "-" and next 1.
    return new Tagged(new Edge(r.text, ref.left), r.next);
  }

  protected final char charAtIndex(int i) { return '0'; }

  protected final double combinePair(Operands od) { return od.lhs + od.rhs; }

  protected final Node wrapExpr(Node expr) {
    return new Node(new Constant(0.5, 7), expr);
  }

  protected final int matchTerms(Expr t0, Expr t1) {
    if (t0.kind == 0) {
      if (t1.kind == 0) {
        Composite c0 = (Composite) t0;
        Composite c1 = (Composite) t1;
        Node head = c0.head;
        Node head2 = c1.head;
        // Composites match only when the head names are equal, the arity objects are the same
        // instance (== not equals), both argument lists have equal length and every argument pair
        // matches recursively; any mismatch returns 0 at once.
        if (head.name.equals(head2.name)) {
          if (head.arity == head2.arity) {
            ExprList args0 = c0.args;
            ExprList args1 = c1.args;
            while (args0 != null) {
              if (args1 == null)
                return 0;
              if (matchTerms(args0.first, args1.first) == 0)
                return 0;
              args1 = args1.second;
              args0 = args0.second;
            }
            if (args1 == null) {
              return 1;
            } else {
              return 0;
            }
          } else {
            return 0;
          }
        } else {
          return 0;
        }
      } else {
        return 0;
      }
    } else {
      // t0 is not a composite here and is read as a Leaf, so two leaves match on equal value.
      if (1 == t1.kind) {
        if (((Leaf) t0).value == ((Leaf) t1).value) {
          return 1;
        } else {
          return 0;
        }
      } else {
        return 0;
      }
    }
  }

  protected final int compute(IntPair acc) { return acc.first <= acc.second ? 1 : 0; }

  protected final Edge rangeOf(Edge pk) { return Helpers.makeRange(pk.from, pk.to); }

  protected final int isOrderedCell(Tagged t) { return t.left.compareTo(t.right) <= 0 ? 1 : 0; }
  protected final int sameInt(int a, int b) { return a == b ? 1 : 0; }

  protected final int isDigitChar(char c) { return Character.digit(c, 10) >= 0 ? 1 : 0; }

  protected final void applyTo(Transformer t) {
    try {
      // The base acceptObject throws NullPointerException, which this catch swallows like any
      // other Exception, so applyTo returns normally.
      t.acceptObject(null);
    }
    catch (Exception x0) {}
  }
}
