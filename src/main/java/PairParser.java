/**
 * Parses left then right from i through Engine.sequence and returns its token unchanged.
 */
final class PairParser extends Transformer {
 protected PairParser(){
 }
 protected Transformer left;
 protected Transformer right;
 protected final Token parseAt(int i){
  Transformer right=this.right;
  Transformer left=this.left;
  return Engine.sequence(left,right,i);
 }
}
