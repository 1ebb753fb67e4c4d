/*
 * Implements the color operator on a linked operand stack whose head is the top entry. It pops
 * three real numbers and pushes one ColorValue built from them, with a fourth component of 1. The
 * many fields are copied into locals only so they can be forwarded to Engine.operandError, which
 * handles a short stack or a wrong type under the name "color".
 */
import java.io.BufferedOutputStream;
import java.math.BigInteger;

final class ColorOp extends Transformer {
 protected ColorOp(){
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
 /**
  * The top value becomes the first color component, the second entry the second and the third
  * entry the third. The type checks run from the third entry up to the top, and each failure goes
  * through the same error call with the untouched input.
  */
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
  StackCell rest,cell1,cell2;
  if(__input__==null){
   return Engine.operandError(low,high,step,start,stop,samples,base,ratio,offset,scale,maxValue,minValue,env,stream,inner,"color",__input__);
  }else{
   cell1=__input__.tail;
   if(cell1==null){
    return Engine.operandError(low,high,step,start,stop,samples,base,ratio,offset,scale,maxValue,minValue,env,stream,inner,"color",__input__);
   }else{
    cell2=cell1.tail;
    if(cell2==null){
     return Engine.operandError(low,high,step,start,stop,samples,base,ratio,offset,scale,maxValue,minValue,env,stream,inner,"color",__input__);
    }else{
     // rest is everything below the three operands and may be null, which leaves a one-entry
     // result stack.
     rest=cell2.tail;
     Value s2=cell2.head;
     // Tag 7 marks a real number; all three top entries must be reals.
     if(7==s2.tag){
      RealValue n2=(RealValue)s2;
      Value s1=cell1.head;
      if(7==s1.tag){
       RealValue n1=(RealValue)s1;
       Value s0=__input__.head;
       if(7==s0.tag){
        RealValue n0=(RealValue)s0;
        // Example: with 0.2 on top, then 0.5, then 0.9, the new top is ColorValue(0.2, 0.5, 0.9,
        // 1) and the three reals are gone.
        return new StackCell(new ColorValue(n0.value,n1.value,n2.value,1),rest);
       }else{
        return Engine.operandError(low,high,step,start,stop,samples,base,ratio,offset,scale,maxValue,minValue,env,stream,inner,"color",__input__);
       }
      }else{
       return Engine.operandError(low,high,step,start,stop,samples,base,ratio,offset,scale,maxValue,minValue,env,stream,inner,"color",__input__);
      }
     }else{
      return Engine.operandError(low,high,step,start,stop,samples,base,ratio,offset,scale,maxValue,minValue,env,stream,inner,"color",__input__);
     }
    }
   }
  }
 }
}
