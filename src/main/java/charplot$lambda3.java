/*
 * Fills a row string with curve marks. It takes the head pair of the list held in slot 7 of the
 * shared frame[3] array and sets the character at the pair's car in the string frame[1] to
 * charplot:curve1. It then pops that pair, repeating until the list is empty or the pair's cdr
 * drops below frame[2].
 */
import kawa.lang.Environment;
import kawa.lang.Interpreter;
import kawa.lang.Procedure;
import kawa.lang.Procedure0;

public class charplot$lambda3 extends Procedure0 {
  Object[] frame;

  public charplot$lambda3(Object[] frame) {
    this.frame = frame;
  }
  
  public final Object apply0() { 
    Object[] frame = this.frame;
    Procedure op, accessor;
    boolean done;
    // Example: the list ((3 . 5) (7 . 2)) with limit 4 marks index 3, then stops and leaves ((7 .
    // 2)) in the frame for the caller.
    for (;;) {
      Object result = ((Procedure) Environment.lookup_global("null?")).apply1(((Object[]) frame[3])[7]);
      if (result != Interpreter.falseObject) done = true; else {
	// stop at the end of the list or once (cdar list) drops below the limit
	op = ((Procedure) Environment.lookup_global(">=")); 
	accessor = ((Procedure) Environment.lookup_global("cdar")); 
	result = accessor.apply1(((Object[]) frame[3])[7]);
	result = op.apply2(result, frame[2]);
	op = ((Procedure) Environment.lookup_global("not")); 
	result = op.apply1(result); 
	done = result != Interpreter.falseObject; }

      if (done) break;
      ((Procedure) Environment.lookup_global("string-set!")).apply3(frame[1], ((Procedure) Environment.lookup_global("caar")).apply1(((Object[]) frame[3])[7]), Environment.lookup_global("charplot:curve1"));
      ((Object[]) frame[3])[7] = ((Procedure) Environment.lookup_global("cdr")).apply1(((Object[]) frame[3])[7]);
    }
    return Interpreter.voidObject; } }
