import gnu.math.IntNum;
import kawa.lang.Environment;
import kawa.lang.FString;
import kawa.lang.Interpreter;
import kawa.lang.Procedure;
import kawa.lang.Procedure1;
import kawa.lang.Procedure2;

/**
 * Kawa's part for yasos: runs the module, makes a cell instance with a "value" access operation,
 * reads it, sets it through the setter, prints the instance and a number, and calls the operation
 * on a number, which is an error.
 */
public class YasosExample {
  static Object global(String name) {
    return Environment.lookup_global(name);
  }

  public static void main(String[] args) {
    new yasos().run(Environment.current());
    final Procedure value = (Procedure) ((Procedure) global("yasos:make-access-operation")).apply1(new FString("value"));
    final Object setValue = ((Procedure) global("yasos:setter")).apply1(value);
    final Object[] slot = { IntNum.make(1) };
    Object cell = ((Procedure) global("yasos:make-instance")).apply1(new Procedure1() {
      public Object apply1(Object op) {
        if (op == value)
          return new Procedure1() { public Object apply1(Object self) { return slot[0]; } };
        if (op == setValue)
          return new Procedure2() { public Object apply2(Object self, Object v) { slot[0] = v; return Interpreter.voidObject; } };
        return Interpreter.falseObject;
      } });
    System.out.println("value " + value.apply1(cell));
    ((Procedure) setValue).apply2(cell, IntNum.make(42));
    System.out.println("after set " + value.apply1(cell));
    Procedure print = (Procedure) global("yasos:print");
    print.apply2(cell, Boolean.TRUE);
    ((Procedure) global("newline")).apply0();
    print.apply2(IntNum.make(5), Boolean.TRUE);
    ((Procedure) global("newline")).apply0();
    ((Procedure) global("force-output")).apply0();
    try {
      value.apply1(IntNum.make(5));
    } catch (RuntimeException e) {
      System.out.println("error: " + e.getMessage());
    }
  }
}
