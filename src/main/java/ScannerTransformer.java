/**
 * Substitutes leaf values through entry, recursing into composite arguments, and writes and reads
 * signed numbers in a text form where '~' stands for a minus sign. ScannerTransformerWriter emits
 * each number with backslash separators. ScannerTransformerText reads characters and an optional
 * sign, and ScannerTransformerEdge wraps its edge and node in an Application.
 */
final class ScannerTransformer extends Transformer {
  protected Entry entry;

  protected final Expr rewriteTerm(Expr e) {
    if (e.kind == 0) {
      Composite c = (Composite) e;
      return new Composite(c.head, Helpers.mapArgs(this, c.args), 0);
    } else {
      int l = ((Leaf) e).value;
      try {
        return Helpers.substitute(l, entry);
      }
      catch (NoMatch x0) {
        return e;
      }
    }
  }
}

final class ScannerTransformerWriter extends Transformer {
  protected Writer writer;

  protected final int compute(IntPair pair) {
    // Example: -5 becomes "~5" and is padded by one char to width 3, while 123 needs no padding.
    String nStr = Integer.toString(pair.first, 10).replace('-', '~');
    int len = 3 - nStr.length();
    if (len > 0)
      nStr = Helpers.padLeft(new StringBuffer(3), nStr, len);
    int pass = pair.second;
    Writer w = writer;
    // the 16th value starts a new line and the count begins again
    if (16 == pass) {
      Helpers.write(w.out, "\\\n\\\\");
      Helpers.write(w.out, nStr);
      return 1;
    } else {
      Helpers.write(w.out, "\\");
      Helpers.write(w.out, nStr);
      // The returned count becomes the next call's pair.second; after a line break, the value just
      // written counts as 1.
      return pass + 1;
    }
  }
}

final class ScannerTransformerEdge extends Transformer {
  protected Edge edge;
  protected Node node;

  protected final Tagged wrapRef(Tagged t) {
    return new Tagged(new Application(27, edge, node), null);
  }
}

final class ScannerTransformerText extends Transformer {
  protected String text;
  protected int length;
  
  protected final CharStep tokenAt(int i) {
    int len0 = length;
    String t = text;
    return i == len0 ? null : new CharStep(t.charAt(i), i + 1);
  }

  protected final Result parseAt(int i) {
    int len0 = length;
    String t = text;
    CharStep t1 = i >= len0 ? null : new CharStep(t.charAt(i), i + 1);
    if (t1 == null)
      return new Result("", i);
    else
      switch (t1.ch) {
        case '+': return new Result("", t1.next);
        case '-': return new Result("-", t1.next);
        case '~': return new Result("-", t1.next);
        default: return new Result("", i);
      }
  }
}
