// Stand-in for the old Kawa 1.x kawa.lang.Procedure0: a procedure of exactly 0 argument(s).
package kawa.lang;

public abstract class Procedure0 extends Procedure
{
  public int numArgs () { return 0x0; }

  public abstract Object apply0 ();
}
