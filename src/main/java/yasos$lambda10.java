import kawa.lang.Environment;
import kawa.lang.Procedure;
import kawa.lang.Procedure1;

/**
 * Applies an instance's print method to the instance and the port.
 */
public class yasos$lambda10 extends Procedure1 {
  Object[] staticLink;

  public yasos$lambda10(Object[] staticLink)
  {
    this.staticLink = staticLink;
  }

  public final Object apply1(Object method)
  {
    Object[] closureEnv = this.staticLink;
    return ((Procedure) method).apply2(closureEnv[0], closureEnv[1]);
  }
}
