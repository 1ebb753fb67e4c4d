/**
 * Converts marker-shaped terms into composite terms. Kind 0 input is read as a Marker: its key is
 * resolved to a head through lookup, and its body is converted recursively. Any other input is
 * read as a Leaf and rebuilt with the same value and 1 as the last constructor argument, where
 * composites get 0. BuilderTransformerOps forwards its fields to Helpers.step with constants 30
 * and 29, and BuilderTransformerDiv divides lhs by rhs.
 */
final class BuilderTransformer extends Transformer {
  protected Lookup lookup;

  protected final Expr rewriteTerm(Expr e) {
    if (e.kind == 0) {
      Marker m = (Marker) e;
      Lookup lk = lookup;
      return new Composite(Helpers.resolveHead(lk, m.key), Helpers.mapArgs(this, m.body), 0);
    } else {
      Leaf l = (Leaf) e;
      int value = l.value;
      return new Leaf(value, 1);
    }
  }
}

final class BuilderTransformerOps extends Transformer {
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
              opF, opG, opH, opI, opJ, 30, 29,
              tagged);
  }
}

final class BuilderTransformerDiv extends Transformer {

  /**
   * This is floating-point division, so a zero rhs yields infinity or NaN rather than an
   * exception.
   */
  protected final double combinePair(Operands od) { return od.lhs / od.rhs; }
}
