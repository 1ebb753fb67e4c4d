/**
 * Parses scan from i; a failed match becomes an empty token at i, so this never returns null.
 */
final class OptionalScan extends Transformer {
 protected OptionalScan(){
 }
 protected Grammar scan;
 protected final Token parseAt(int i){
  Token result;
  Grammar scan=this.scan;
  result=Engine.parse(scan,i);
  if(result==null){
   return new Token("",i);
  }else{
   return result;
  }
 }
}
