// Stand-in for the old Kawa 1.x kawa.lang.ModuleBody: a compiled module, whose run defines its
// globals in the environment.
package kawa.lang;

public abstract class ModuleBody
{
  public abstract Object run (Environment env);
}
