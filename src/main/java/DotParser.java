/**
 * Matches one '.' read from inner at i, giving the "." token with the following position, else
 * null.
 */
final class DotParser extends Transformer {
 protected DotParser(){
 }
 protected Transformer inner;
 protected final Token parseAt(int i){
  CharStep current;
  Transformer inner=this.inner;
  current=inner.tokenAt(i);
  if(current==null){
   return null;
  }
  i=current.next;
  switch(current.ch){
   case '.':{
    return new Token(".",i);
   }
   default:{
    return null;
   }
  }
 }
}
