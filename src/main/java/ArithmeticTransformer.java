/**
 * Three Transformer subclasses. ArithmeticTransformer rewrites terms bottom-up: it rebuilds each
 * composite from its rewritten arguments, then hands it to the inner transformer's rule list. Its
 * compute splits an int into a high part and a low byte and feeds both to the inner compute. The
 * Ops variant forwards its fields to one Helpers.step call, and the Sub variant subtracts in
 * combinePair.
 */
final class ArithmeticTransformer extends Transformer {
  protected Transformer inner;

  protected final Expr rewriteTerm(Expr e) {
    if (e.kind == 0) {
      Composite c = (Composite) e;
      Node head = c.head;
      // Pending's second argument is the rule list to try (LoopTransformer reads it as a
      // RuleList), so the rebuilt term is checked against the rules in the head's arity.value.
      return inner.rewriteList(new Pending(new Composite(head, Helpers.mapArgs(this, c.args), 0), head.arity.value));
    } else {
      return e;
    }
  }

  protected final int compute(IntPair pair) {
    Transformer strategy = inner;
    int result;
    // floor division by 256, rounding negative values down
    if (pair.first < 0) {
      // Example: first -1 gives (-1 - 255) / 256 = -1 and low part -1 + 256 = 255; first 300 gives
      // 1 and 44.
      result = (pair.first - 256 + 1) / 256;
    } else {
      result = pair.first / 256;
    }
    // the high part is handled first, then the low byte
    return strategy.compute(new IntPair(pair.first - (result << 8), strategy.compute(new IntPair(result, pair.second))));
  }
}

final class ArithmeticTransformerOps extends Transformer {
  protected Transformer inner;
  protected Edge cellB;
  protected Edge cellC;
  protected Edge cellD;
  protected Edge cellE;
  protected Term opF;
  protected Term opG;
  protected Term opH;
  protected Term opI;
  protected Term opJ;
  protected Term opK;
  protected Term opL;
  protected Term opM;
  protected Term opN;
  protected Term opO;
  protected Term opP;
  protected Term opQ;
  protected Term opR;
  protected Term opS;
  protected Term opT;
  protected Term opU;
  protected Term opV;
  protected Term opW;
  protected Term opX;
  protected Term opY;
  protected Term opZ;
  protected Term opAA;
  protected Term opBB;
  protected Term opCC;
  protected Term opDD;
  protected Expr termE;

  protected final Tagged wrapRef(Tagged tagged) {
    // The sibling Ops classes make this same call and differ only in the two int constants, here
    // 28 and 27.
    return Helpers.step(inner, cellB,
              opK, opL, opM, opN, opO, opP, opQ, opR, opS, opT,
              cellC,
              opU, opV, opW, opX, opY, opZ, opAA, opBB, opCC, opDD,
              cellD,
              termE, cellE,
              opF, opG, opH, opI, opJ, 28, 27,
              tagged);
  }
}

final class ArithmeticTransformerSub extends Transformer {

  protected final char charAtIndex(int i) { return '0'; }

  protected final double combinePair(Operands od) { return od.lhs - od.rhs; }

  protected final Node wrapExpr(Node expr) {
    throw new Unsupported();
  }
}
