/**
 * Runs left then right through Engine.sequence from i; a result with empty text is turned into
 * null.
 */
final class NonEmptySequence extends Transformer {
 protected NonEmptySequence(){
 }
 protected Transformer left;
 protected Transformer right;
 protected final Token parseAt(int i){
  Token result;
  Transformer right=this.right;
  Transformer left=this.left;
  result=Engine.sequence(left,right,i);
  if(result.text.equals("")){
   return null;
  }else{
   return result;
  }
 }
}
