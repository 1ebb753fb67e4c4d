/**
 * Reads text one character per call: position i yields that character and i+1, or null once i
 * reaches limit.
 */
final class CharCursor extends Transformer {
 protected CharCursor(){
 }
 protected String text;
 protected int limit;
 protected final CharStep tokenAt(int i){
  int limit=this.limit;
  String text=this.text;
  if(i>=limit){
   return null;
  }else{
   return new CharStep(text.charAt(i),i+1);
  }
 }
}
