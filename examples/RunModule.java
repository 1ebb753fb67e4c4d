import gnu.math.IntNum;
import kawa.lang.Environment;
import kawa.lang.ModuleBody;
import kawa.lang.Procedure;

/**
 * Kawa's part: runs the module class named first, then calls the global named second with the
 * remaining arguments, read as whole numbers.
 */
public class RunModule {
  public static void main(String[] args) throws Exception {
    ((ModuleBody) Class.forName(args[0]).getDeclaredConstructor().newInstance()).run(Environment.current());
    Object[] callArgs = new Object[args.length - 2];
    for (int i = 2; i < args.length; i++)
      callArgs[i - 2] = IntNum.make(Long.parseLong(args[i]));
    ((Procedure) Environment.lookup_global(args[1])).applyN(callArgs);
    ((Procedure) Environment.lookup_global("force-output")).apply0();
  }
}
