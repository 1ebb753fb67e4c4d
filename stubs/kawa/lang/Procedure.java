// Stand-in for the old Kawa 1.x kawa.lang.Procedure, which no registry serves. It is a Kawa 3.1.1
// procedure, so Kawa's own procedures (apply, map, ...) can call it; the apply methods throw no
// checked exceptions, as the old API's did.
package kawa.lang;

public abstract class Procedure extends gnu.mapping.ProcedureN implements Named
{
  public String sym_name;

  public Object apply0 () { return applyN (new Object[] {}); }
  public Object apply1 (Object a) { return applyN (new Object[] {a}); }
  public Object apply2 (Object a, Object b) { return applyN (new Object[] {a, b}); }
  public Object apply3 (Object a, Object b, Object c) { return applyN (new Object[] {a, b, c}); }
  public Object apply4 (Object a, Object b, Object c, Object d) { return applyN (new Object[] {a, b, c, d}); }

  public Object applyN (Object[] args)
  {
    checkArgCount (this, args.length);
    switch (args.length)
      {
      case 0: return apply0 ();
      case 1: return apply1 (args[0]);
      case 2: return apply2 (args[0], args[1]);
      case 3: return apply3 (args[0], args[1], args[2]);
      default: return apply4 (args[0], args[1], args[2], args[3]);
      }
  }

  public String getName () { return sym_name; }

  public String toString () { return "#<procedure " + sym_name + ">"; }

  /** Throws any throwable unchanged, checked or not, without declaring it. */
  @SuppressWarnings("unchecked")
  static <T extends Throwable> RuntimeException rethrow (Throwable t) throws T
  {
    throw (T) t;
  }
}
