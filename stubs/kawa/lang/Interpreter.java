// Stand-in for the old Kawa 1.x kawa.lang.Interpreter constants: Kawa 3.1.1's own #f, void and
// undefined values, so that either side's values compare equal.
package kawa.lang;

public class Interpreter
{
  public static final Object falseObject = Boolean.FALSE;
  public static final Object voidObject = gnu.mapping.Values.empty;
  public static final Object undefinedObject = gnu.expr.Special.undefined;
}
