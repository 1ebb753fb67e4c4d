// Stand-in for the old Kawa 1.x kawa.lang.Environment: the globals that modules define live in
// Kawa 3.1.1's interaction environment; a name they did not define is looked up among Kawa 3's
// Scheme procedures, and a Kawa 3 procedure comes back wrapped as a kawa.lang.Procedure.
package kawa.lang;

import gnu.mapping.Symbol;

public class Environment
{
  private static final Environment current = new Environment ();
  private static final gnu.mapping.Environment globals
    = kawa.standard.Scheme.getInstance ().getEnvironment ();
  private static final gnu.mapping.Environment scheme
    = kawa.standard.Scheme.getStdEnvironment ();

  static
  {
    define_global ("slib:error", new SlibError ());
  }

  public static Environment current () { return current; }

  public static void define_global (String name, Object value)
  {
    globals.put (Symbol.valueOf (name), value);
  }

  public static Object lookup_global (String name)
  {
    Symbol sym = Symbol.valueOf (name);
    Object value = globals.get (sym, null);
    if (value == null)
      value = scheme.get (sym, null);
    if (value == null)
      throw new RuntimeException ("unbound variable " + name);
    if (value instanceof gnu.mapping.Procedure && ! (value instanceof Procedure))
      return new Wrapped (name, (gnu.mapping.Procedure) value);
    return value;
  }

  /** A Kawa 3.1.1 procedure called through the old API. */
  static class Wrapped extends Procedure
  {
    final gnu.mapping.Procedure proc;

    Wrapped (String name, gnu.mapping.Procedure proc)
    {
      this.sym_name = name;
      this.proc = proc;
    }

    public int numArgs () { return proc.numArgs (); }

    public Object apply0 ()
    {
      try { return proc.apply0 (); } catch (Throwable t) { throw rethrow (t); }
    }

    public Object apply1 (Object a)
    {
      try { return proc.apply1 (a); } catch (Throwable t) { throw rethrow (t); }
    }

    public Object apply2 (Object a, Object b)
    {
      try { return proc.apply2 (a, b); } catch (Throwable t) { throw rethrow (t); }
    }

    public Object apply3 (Object a, Object b, Object c)
    {
      try { return proc.apply3 (a, b, c); } catch (Throwable t) { throw rethrow (t); }
    }

    public Object apply4 (Object a, Object b, Object c, Object d)
    {
      try { return proc.apply4 (a, b, c, d); } catch (Throwable t) { throw rethrow (t); }
    }

    public Object applyN (Object[] args)
    {
      try { return proc.applyN (args); } catch (Throwable t) { throw rethrow (t); }
    }
  }
}
