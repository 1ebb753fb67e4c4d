// Stand-in for the old Kawa 1.x kawa.lang.ProcedureN: a procedure that takes its arguments as an
// array; numArgs says how many it accepts (any number unless a subclass says otherwise).
package kawa.lang;

public abstract class ProcedureN extends Procedure
{
  public int numArgs () { return -0x1000; }

  public abstract Object applyN (Object[] args);
}
