// Stand-in for the old Kawa 1.x kawa.lang.FString: a mutable Scheme string, which is Kawa 3.1.1's
// gnu.lists.FString, so string-set! and string-append work on it.
package kawa.lang;

public class FString extends gnu.lists.FString
{
  public FString (String s) { super (s); }
}
