/**
 * Returns the character at i with the next position i+1, or null once i reaches limit.
 */
final class StringCursor extends Transformer {
 protected StringCursor(){
 }
 protected String text;
 protected int limit;
 protected final CharStep tokenAt(int i){
  int limit=this.limit;
  String text=this.text;
  if(i<limit){
   return new CharStep(text.charAt(i),i+1);
  }else{
   return null;
  }
 }
}
