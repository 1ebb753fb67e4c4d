/*
 * Scales a value by a two-element ratio list (multiplier divisor) and always returns an exact
 * number. Exact integers use integer quotient; any other value is divided, rounded and then made
 * exact.
 */
import kawa.lang.Environment;
import kawa.lang.Interpreter;
import kawa.lang.Named;
import kawa.lang.Procedure;
import kawa.lang.Procedure2;

public class charplot$scale__it extends Procedure2 {
  public charplot$scale__it() {
    sym_name = "scale-it";
  }

  public final Object apply2(Object value, Object ratio) {
    Object test, bound;
    // The integer? test runs only when exact? passes, which gives a short-circuit and.
    test = ((Procedure) Environment.lookup_global("exact?")).apply1(value);
    if (test != Interpreter.falseObject)
      test = ((Procedure) Environment.lookup_global("integer?")).apply1(value);
    if (test != Interpreter.falseObject) {
      bound = ((Procedure) Environment.lookup_global("*")).apply2(value, ((Procedure) Environment.lookup_global("car")).apply1(ratio));
      // quotient truncates toward zero: 7 with (2 3) gives 14 quotient 3 = 4, and −7 gives −4.
      bound = ((Procedure) Environment.lookup_global("quotient")).apply2(bound, ((Procedure) Environment.lookup_global("cadr")).apply1(ratio));
    } else {
      bound = ((Procedure) Environment.lookup_global("*")).apply2(value,((Procedure) Environment.lookup_global("car")).apply1(ratio));
      bound = ((Procedure) Environment.lookup_global("/")).apply2(bound, ((Procedure) Environment.lookup_global("cadr")).apply1(ratio));
      // round goes to even on ties: 7.0 with (2 3) gives 4.67 → 5, while 2.5 → 2.
      bound = ((Procedure) Environment.lookup_global("round")).apply1(bound);
      bound = ((Procedure) Environment.lookup_global("inexact->exact")).apply1(bound);
    }
    return bound;
  }  
}
