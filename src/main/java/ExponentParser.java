/**
 * Matches an exponent marker read from inner: 'E' and 'e' both yield token text "E" with the next
 * position.
 */
final class ExponentParser extends Transformer {
 protected ExponentParser(){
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
   case 'E':{
    return new Token("E",i);
   }
   case 'e':{
    return new Token("E",i);
   }
   default:{
    return null;
   }
  }
 }
}
