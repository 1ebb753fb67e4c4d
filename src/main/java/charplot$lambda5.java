/*
 * Prints axis labels, stepping through positions the same way as the tick loop. For each one it
 * passes the string form of (pos − frame[6]) × cadr(frame[8]) / car(frame[8]), together with
 * frame[4], to charplot:center-print!.
 */
import kawa.lang.Environment;
import kawa.lang.Interpreter;
import kawa.lang.Procedure;
import kawa.lang.Procedure1;

public class charplot$lambda5 extends Procedure1 {
  Object[] frame;

  public charplot$lambda5(Object[] frame) {
    this.frame = frame;
  }
  
  public final Object apply1(Object start) { 
    Object[] frame = this.frame;
    Object pos = start;
    while (((Procedure) Environment.lookup_global(">")).apply2(((Procedure) Environment.lookup_global("+")).apply2(pos, frame[4]), Environment.lookup_global("charplot:width")) == Interpreter.falseObject) {
      ((Procedure) Environment.lookup_global("charplot:center-print!")).apply2(((Procedure) Environment.lookup_global("number->string")).apply1(((Procedure) Environment.lookup_global("/")).apply2(((Procedure) Environment.lookup_global("*")).apply2(((Procedure) Environment.lookup_global("-")).apply2(pos, frame[6]), ((Procedure) Environment.lookup_global("cadr")).apply1(frame[8])), ((Procedure) Environment.lookup_global("car")).apply1(frame[8]))), frame[4]);
      pos = ((Procedure) Environment.lookup_global("+")).apply2(pos, frame[4]); }
    return Interpreter.voidObject; } }
