/**
 * Parses scan from i, returning null both when nothing matches and when the match is empty.
 */
final class NonEmptyScan extends Transformer {
 protected NonEmptyScan(){
 }
 protected Grammar scan;
 protected final Token parseAt(int i){
  Token result;
  Grammar scan=this.scan;
  result=Engine.parse(scan,i);
  if(result==null){
   return null;
  }else{
   if(result.text.equals("")){
    return null;
   }else{
    return result;
   }
  }
 }
}
