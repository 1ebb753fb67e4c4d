/**
 * Runs left then right through Engine.sequence from i and rejects a result whose text is empty by
 * returning null.
 */
final class NonEmptyParser extends Transformer {
 protected NonEmptyParser(){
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
