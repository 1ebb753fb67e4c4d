// Stand-in for the old Kawa 1.x kawa.lang.Pair: a Kawa 3.1.1 pair, so car and cdr work on it.
package kawa.lang;

public class Pair extends gnu.lists.Pair
{
  public Pair (Object car, Object cdr) { super (car, cdr); }

  public static Pair makePair (Object car, Object cdr) { return new Pair (car, cdr); }
}
