/*
 * Exercises two things: CharplotExample's character plot, run with point arguments and read back
 * as star positions plus its axis and label lines, and the yasos object system, through one cell
 * instance whose value operation and setter share a static slot. makeACell runs the yasos module
 * first, so the globals it defines exist before any lookup.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import gnu.kawa.io.CharArrayOutPort;
import gnu.math.IntNum;
import kawa.lang.Environment;
import kawa.lang.FString;
import kawa.lang.Interpreter;
import kawa.lang.Procedure;
import kawa.lang.Procedure1;
import kawa.lang.Procedure2;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CharplotYasosTest {
  /**
   * Shared by every test; the cell's methods read and write slot[0], so a test that reads it must
   * set it first.
   */
  static Procedure value, setValue;
  static Object cell;
  static final Object[] slot = new Object[1];

  @BeforeAll
  static void makeACell() {
    new yasos().run(Environment.current());
    value = (Procedure) global("yasos:make-access-operation").apply1(new FString("value"));
    setValue = (Procedure) global("yasos:setter").apply1(value);
    slot[0] = IntNum.make(1);
    // The dispatcher matches operations by identity; for any other operation, print included, it
    // answers #f.
    cell = global("yasos:make-instance").apply1(new Procedure1() {
      public Object apply1(Object op) {
        if (op == value)
          return new Procedure1() { public Object apply1(Object self) { return slot[0]; } };
        if (op == setValue)
          return new Procedure2() { public Object apply2(Object self, Object v) { slot[0] = v; return v; } };
        return Interpreter.falseObject;
      } });
  }

  static Procedure global(String name) {
    return (Procedure) Environment.lookup_global(name);
  }

  /** The row and column of each '*' in the plot's rows, and the axis and label lines. */
  static List<String> plot(String... points) throws Exception {
    // The first 20 lines are plot rows of 60 characters each; columns are counted from the second
    // character, so a '*' at index 1 is reported as column 0.
    String[] lines = Run.main("CharplotExample", points).out.split("\n");
    List<String> found = new ArrayList<>();
    for (int row = 0; row < 20; row++) {
      assertEquals(60, lines[row].length());
      for (int col = lines[row].indexOf('*'); col >= 0; col = lines[row].indexOf('*', col + 1))
        found.add(row + "," + (col - 1));
    }
    found.add(lines[20]);
    found.add(lines[21]);
    return found;
  }

  @Test
  void plotsIntegerPoints() throws Exception {
    // Rows are scanned top first, so "1,57" is the highest star and "19,0" the lowest and
    // leftmost.
    assertEquals(List.of("1,57", "10,38", "16,19", "19,0",
        "+----+----|----+----|----+----|----+----|----+----|---------",
        "   23/19     33/19     43/19     53/19     63/19   "), plot("1,1", "2,4", "3,9", "4,16"));
  }

  @Test
  void plotsNegativeAndFractionalPoints() throws Exception {
    assertEquals(List.of("2,38", "12,24", "16,52", "19,0",
        "+----+----|----+----|----+----|----+----|----+----|---------",
        "   -40/19    -20/19      0       20/19     40/19   "), plot("-2.5,-1.5", "0,0", "1.5,2.25", "3,-1"));
  }

  @Test
  void plotsMixedExactAndInexactPointsFromColumnAndRowZero() throws Exception {
    assertEquals(List.of("1,57", "10,1", "19,0"), plot("2,0", "2.0,1", "7,2").subList(0, 3));
  }

  @Test
  void accessOperationCallsTheInstancesMethod() {
    // Resets the shared slot, since another test may have left a different value in it.
    slot[0] = IntNum.make(1);
    assertEquals(IntNum.make(1), value.apply1(cell));
    setValue.apply2(cell, IntNum.make(42));
    assertEquals(IntNum.make(42), value.apply1(cell));
    // Given the setter key itself, the access operation answers with its setter, which is how
    // yasos:setter obtains setValue.
    assertSame(setValue, value.apply1(global("yasos:setter")));
  }

  @Test
  void operationsOnWhatCannotHandleThemAreErrors() {
    RuntimeException e = assertThrows(RuntimeException.class, () -> value.apply1(IntNum.make(5)));
    // The message joins the fixed text, the operation's name and the object it was applied to.
    assertEquals("Operation not handled value 5", e.getMessage());
    assertThrows(RuntimeException.class, () -> setValue.apply2(new FString("x"), IntNum.make(1)));
    Object bare = global("yasos:make-instance").apply1(new Procedure1() {
      public Object apply1(Object op) { return Interpreter.falseObject; } });
    assertThrows(RuntimeException.class, () -> value.apply1(bare));
  }

  @Test
  void printWritesInstancesAndOtherValues() {
    CharArrayOutPort port = new CharArrayOutPort();
    Procedure print = global("yasos:print");
    print.apply2(cell, port);
    port.write(' ');
    print.apply2(new FString("s"), port);
    port.write(' ');
    print.apply2(global("yasos:setter"), port);
    Object named = global("yasos:make-instance").apply1(new Procedure1() {
      public Object apply1(Object op) {
        return op != print ? Interpreter.falseObject : new Procedure2() {
          public Object apply2(Object self, Object p) { ((CharArrayOutPort) p).write("<named>"); return Interpreter.voidObject; } };
      } });
    port.write(' ');
    print.apply2(named, port);
    // The cell has no print method and shows as #<INSTANCE>, the string is written with quotes,
    // the setter key prints #<SETTER>, and the named instance uses its own print method.
    assertEquals("#<INSTANCE> \"s\" #<SETTER> <named>", port.toString());
  }
}
