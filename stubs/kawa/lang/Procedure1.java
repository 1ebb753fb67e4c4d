// Stand-in for the old Kawa 1.x kawa.lang.Procedure1: a procedure of exactly 1 argument(s).
package kawa.lang;

public abstract class Procedure1 extends Procedure
{
  public int numArgs () { return 0x1001; }

  public abstract Object apply1 (Object a);
}
