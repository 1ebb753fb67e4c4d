/*
 * Implements dup on a linked operand stack whose head is the top entry: the top value is pushed a
 * second time, so the stack grows by one. The context fields are copied into locals only to
 * forward them to Engine.operandError when the stack is empty.
 */
import java.io.BufferedOutputStream;
import java.math.BigInteger;

final class DupOp extends Transformer {
 protected DupOp(){
 }
 protected BigInteger low;
 protected BigInteger high;
 protected BigInteger step;
 protected BigInteger start;
 protected BigInteger stop;
 protected java.math.BigInteger[] samples;
 protected BigInteger base;
 protected double ratio;
 protected double offset;
 protected double scale;
 protected BigInteger maxValue;
 protected BigInteger minValue;
 protected Value env;
 protected BufferedOutputStream stream;
 protected Transformer inner;
 protected final StackCell wrapExpr(StackCell __input__){
  Transformer inner=this.inner;
  BufferedOutputStream stream=this.stream;
  Value env=this.env;
  BigInteger minValue=this.minValue;
  BigInteger maxValue=this.maxValue;
  double scale=this.scale;
  double offset=this.offset;
  double ratio=this.ratio;
  BigInteger base=this.base;
  BigInteger[] samples=this.samples;
  BigInteger stop=this.stop;
  BigInteger start=this.start;
  BigInteger step=this.step;
  BigInteger high=this.high;
  BigInteger low=this.low;
  if(__input__==null){
   return Engine.operandError(low,high,step,start,stop,samples,base,ratio,offset,scale,maxValue,minValue,env,stream,inner,"dup",__input__);
  }else{
   Value x=__input__.head;
   // Both new cells hold the same Value reference; with top x above rest r, the result is x, x, r,
   // and the old top cell is not reused.
   return new StackCell(x,new StackCell(x,__input__.tail));
  }
 }
}
