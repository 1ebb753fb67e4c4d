final class ScanFactory extends Transformer {
 protected ScanFactory(){
 }
 protected Grammar scan;
 protected final Token parseAt(int i){
  Token result;
  Grammar scan=this.scan;
  result=Engine.parse(scan,i);
  if(result==null){
   return null;
  }else{
   // Both a failed scan and an empty match give null.
   if(result.text.equals("")){
    return null;
   }else{
    return result;
   }
  }
 }
}
