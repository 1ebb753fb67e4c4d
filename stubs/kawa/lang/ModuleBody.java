// Stand-in for the old Kawa 1.x kawa.lang.ModuleBody: a compiled module, whose run defines its
// globals in the environment.
package kawa.lang;

public abstract class ModuleBody
{
  public abstract Object run (Environment env);

  /** Runs the module in the global environment. */
  public Object run ()
  {
    return run (Environment.current ());
  }
}
