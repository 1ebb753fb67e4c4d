// Stand-in for the old Kawa 1.x kawa.lang.Procedure3: a procedure of exactly 3 argument(s).
package kawa.lang;

public abstract class Procedure3 extends Procedure
{
  public int numArgs () { return 0x3003; }

  public abstract Object apply3 (Object a, Object b, Object c);
}
