/**
 * Tries rewrite rules against a term in order. rewriteList matches the term against each rule's
 * left side, instantiates the right side from the match and passes it to cellB.rewriteTerm, then
 * returns the first result that completes. LoopTransformerText steps through a string one char at
 * a time. LoopTransformerOps forwards its fields to Helpers.step with constants 29 and 28, and
 * LoopTransformerMul multiplies.
 */
final class LoopTransformer extends Transformer {
  protected Transformer inner;
  protected Transformer cellB;

  protected final Expr rewriteList(Pending st) {
    Pending s = st;
    Transformer cb = cellB;
    Transformer strategy = inner;
    // try each rule in turn; a rule that fails is skipped
    while (s.edge != null) {
      Expr e = s.expr;
      RuleList p = s.edge;
      Expr rhs = p.first.rhs;
      Expr lhs = p.first.lhs;
      RuleList rest = p.rest;
      try {
        return cb.rewriteTerm(Helpers.instantiate(Helpers.match(strategy, e, lhs, null), rhs));
      }
      catch (Exception r) {
        s = new Pending(e, rest);
      }
    }
    return s.expr;
  }
}

final class LoopTransformerText extends Transformer {
  protected String text;
  protected int length;
  
  protected final CharStep tokenAt(int i) {
    int len0 = length;
    String t = text;
    // Any index at or past length gives null to mark the end; otherwise the char comes with the
    // index after it.
    return i >= len0 ? null : new CharStep(t.charAt(i), i + 1);
  }
}

final class LoopTransformerOps extends Transformer {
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
    return Helpers.step(inner, cellB,
              opK, opL, opM, opN, opO, opP, opQ, opR, opS, opT,
              cellC,
              opU, opV, opW, opX, opY, opZ, opAA, opBB, opCC, opDD,
              cellD,
              termE, cellE,
              opF, opG, opH, opI, opJ, 29, 28,
              tagged);
  }
}

final class LoopTransformerMul extends Transformer {

  protected final char charAtIndex(int i) { return '0'; }

  protected final double combinePair(Operands od) { return od.lhs * od.rhs; }
}
