/*
 * Implements raytrace: it pops a file name, gathers the rest of the stack as scene input, and
 * writes a rendered image to that file. The six RenderInput fields plus ratio and offset go to
 * Engine.render, while the other context fields only reach Engine.operandError on an empty stack
 * or a top that is not a string. Any throwable is passed on unchanged through rethrow, so checked
 * IO failures escape without a throws clause.
 */
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;

final class RaytraceOp extends Transformer {
 protected RaytraceOp(){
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
 protected RenderInput spherePrimaryP;
 protected RenderInput sphereQ;
 protected RenderInput sphereR;
 protected RenderInput sphereS;
 protected RenderInput sphereT;
 protected RenderInput sphereU;
 /**
  * Expects a StringValue (tag 4) on top, naming the output file. Every entry below it is gathered
  * by Engine.collect into raster. It writes a fixed header for a 512 by 512, three-channel rgb
  * dump and then renders into the same stream. Success returns null, an empty stack.
  */
 protected final StackCell wrapExpr(StackCell __input__){
  try{
   RenderInput sphereU;
   RenderInput sphereT;
   RenderInput sphereS;
   RenderInput sphereR;
   RenderInput sphereQ;
   RenderInput spherePrimaryP;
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
   spherePrimaryP=this.spherePrimaryP;
   sphereQ=this.sphereQ;
   sphereR=this.sphereR;
   sphereS=this.sphereS;
   sphereT=this.sphereT;
   sphereU=this.sphereU;
   if(__input__==null){
    return Engine.operandError(low,high,step,start,stop,samples,base,ratio,offset,scale,maxValue,minValue,env,stream,inner,"raytrace",__input__);
   }else{
    Value s0=__input__.head;
    switch(s0.tag){
     case 4:{
      StringValue name=(StringValue)s0;
      // raster is built before the file is opened, so a failure inside Engine.collect leaves no
      // output file created.
      ObjectList raster=Engine.collect(__input__.tail,null);
      String fn=name.text;
      FileOutputStream fileStream;
      try{
       // A failure to open is wrapped in IoError with the operation name openOut before anything
       // is written.
       fileStream=new FileOutputStream(fn);
      }catch(IOException ex){
       throw new IoError(ex,"openOut","java.io.BufferedOutputStream");
      }
      // The header lines and the rendered data share one buffered stream, so they reach the file
      // in the order written.
      BufferedOutputStream out=new BufferedOutputStream(fileStream);
      try{
       Engine.write(out,"TYPE=dump\n");
       Engine.write(out,"WINDOW=0 0 512 512\n");
       Engine.write(out,"NCHAN=3\n");
       Engine.write(out,"CHAN=rgb\n");
       Engine.write(out,"\n");
       // Rendering starts only after the blank line that ends the header has been written.
       Engine.render(ratio,offset,spherePrimaryP,sphereQ,sphereR,sphereS,sphereT,sphereU,raster,out,0);
      }catch(Throwable failed){
       // A failed write or render still releases the file.
       fileStream.close();
       throw failed;
      }
      try{
       // Closing out flushes the buffered header and image bytes; a failure here is wrapped in
       // IoError as closeOut.
       out.close();
       return null;
      }catch(IOException ex){
       throw new IoError(ex,"closeOut","java.io.BufferedOutputStream");
      }
     }
     default:{
      return Engine.operandError(low,high,step,start,stop,samples,base,ratio,offset,scale,maxValue,minValue,env,stream,inner,"raytrace",__input__);
     }
    }
   }
  }catch(Throwable thrown){
   // IoError and every other failure leave unchanged, since rethrow only recasts the static type.
   throw rethrow(thrown);
  }
 }
 // Rethrows any throwable, checked or not, without declaring it.
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T{
  throw (T)thrown;
 }
}
