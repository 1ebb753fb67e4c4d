// Stand-in for the old Kawa 1.x kawa.lang.Named: a thing with a name (Procedure's sym_name).
package kawa.lang;

public interface Named
{
  String getName ();
}
