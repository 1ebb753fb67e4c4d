/**
 * Parses scan from i; when it fails, an empty token at i is returned, so the result is never null.
 */
final class ScanOrEmpty extends Transformer {
 protected ScanOrEmpty(){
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
