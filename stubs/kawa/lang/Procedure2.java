// Stand-in for the old Kawa 1.x kawa.lang.Procedure2: a procedure of exactly 2 argument(s).
package kawa.lang;

public abstract class Procedure2 extends Procedure
{
  public int numArgs () { return 0x2002; }

  public abstract Object apply2 (Object a, Object b);
}
