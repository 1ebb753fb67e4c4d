// Stand-in for the old Kawa 1.x kawa.lang.List: the empty list and lists made from arrays are
// Kawa 3.1.1's own.
package kawa.lang;

public class List
{
  public static final Object Empty = gnu.lists.LList.Empty;

  /** The list of args[start], args[start+1], ... */
  public static Object makeList (Object[] args, int start)
  {
    return gnu.lists.LList.makeList (args, start);
  }
}
