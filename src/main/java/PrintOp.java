/*
 * Implements print on a linked operand stack whose head is the top entry. The top value is handed
 * to Engine.printValue together with the context fields and the stream field, then dropped, and
 * the rest of the stack is returned. The other fields exist to be forwarded; an empty stack goes
 * to Engine.operandError under the name "print".
 */
import java.io.BufferedOutputStream;
import java.math.BigInteger;

final class PrintOp extends Transformer {
 protected PrintOp(){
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
 protected BufferedOutputStream outStream;
 protected Transformer inner;
 protected final StackCell wrapExpr(StackCell __input__){
  Transformer inner=this.inner;
  BufferedOutputStream outStream=this.outStream;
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
   return Engine.operandError(low,high,step,start,stop,samples,base,ratio,offset,scale,maxValue,minValue,env,outStream,inner,"print",__input__);
  }else{
   // rest is taken before printing; with top x over rest r the result is r, which is null when x
   // was the only entry.
   StackCell rest=__input__.tail;
   Engine.printValue(low,high,step,start,stop,samples,base,ratio,offset,scale,maxValue,minValue,env,inner,stream,__input__.head);
   return rest;
  }
 }
}
