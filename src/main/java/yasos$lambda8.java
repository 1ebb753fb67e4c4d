/*
 * Runs a found method with Scheme apply, passing the captured object and then spreading the
 * captured list of remaining arguments.
 */
import kawa.lang.Environment;
import kawa.lang.Procedure;
import kawa.lang.Procedure1;

public class yasos$lambda8 extends Procedure1 {
  Object[] staticLink;

  public yasos$lambda8(Object[] staticLink)
  {
    this.staticLink = staticLink;
  }

  public final Object apply1(Object method)
  {
    Object[] closureEnv = this.staticLink;
    return ((Procedure) Environment.lookup_global("apply")).apply3(method, closureEnv[0], closureEnv[1]);
  }
}
