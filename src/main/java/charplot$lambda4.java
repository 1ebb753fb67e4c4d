/*
 * Draws the tick row of an x axis. It steps from start by frame[4] while the next position stays
 * within charplot:width. Each step passes frame[3] and charplot:xborder to charplot:printn! twice,
 * around a displayed charplot:xtick, and then displays charplot:yaxchar.
 */
import kawa.lang.Environment;
import kawa.lang.Interpreter;
import kawa.lang.Procedure;
import kawa.lang.Procedure1;

public class charplot$lambda4 extends Procedure1 {
  Object[] frame;

  public charplot$lambda4(Object[] frame) {
    this.frame = frame;
  }
  
  public final Object apply1(Object start) { 
    Object[] frame = this.frame;
    Object pos = start;
    // The test adds the step before comparing. With start 0, step 10 and width 35 the body runs
    // three times and pos ends at 30.
    while (((Procedure) Environment.lookup_global(">")).apply2(((Procedure) Environment.lookup_global("+")).apply2(pos, frame[4]), Environment.lookup_global("charplot:width")) == Interpreter.falseObject) {
      ((Procedure) Environment.lookup_global("charplot:printn!")).apply2(frame[3], Environment.lookup_global("charplot:xborder"));
      ((Procedure) Environment.lookup_global("display")).apply1(Environment.lookup_global("charplot:xtick"));
      ((Procedure) Environment.lookup_global("charplot:printn!")).apply2(frame[3], Environment.lookup_global("charplot:xborder"));
      ((Procedure) Environment.lookup_global("display")).apply1(Environment.lookup_global("charplot:yaxchar"));
      pos = ((Procedure) Environment.lookup_global("+")).apply2(pos, frame[4]); }
    // The final call's first argument is (width − (pos + Lit17)) modulo frame[4]. For a positive
    // step, modulo keeps this in 0..step−1.
    return ((Procedure) Environment.lookup_global("charplot:printn!")).apply2(((Procedure) Environment.lookup_global("modulo")).apply2(((Procedure) Environment.lookup_global("-")).apply2(Environment.lookup_global("charplot:width"), ((Procedure) Environment.lookup_global("+")).apply2(pos, charplot.Lit17)), frame[4]), Environment.lookup_global("charplot:xborder")); } }
