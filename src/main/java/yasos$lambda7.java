/*
 * Variadic operation called with an object and further arguments. An object eq? to the global
 * yasos:setter returns the procedure in captured slot 0. Otherwise a yasos instance's dispatcher
 * is asked for the method under slot 1, and a found method is applied through yasos$lambda8; a
 * miss calls slib:error with slot 2.
 */
import kawa.lang.Environment;
import kawa.lang.Interpreter;
import kawa.lang.List;
import kawa.lang.Procedure;
import kawa.lang.ProcedureN;

public class yasos$lambda7 extends ProcedureN {
  Object[] staticLink;

  public yasos$lambda7(Object[] staticLink)
  {
    this.staticLink = staticLink;
  }

  public int numArgs() { return -0xfff; }

  public final Object applyN(Object[] args)
  {
    Procedure.checkArgCount(this, args.length);
    Object[] closureEnv = new Object[2];
    Object[] outer = this.staticLink;
    closureEnv[0] = args[0];
    closureEnv[1] = List.makeList(args, 1);
    Object result;
    if (((Procedure) Environment.lookup_global("eq?"))
        .apply2(closureEnv[0], Environment.lookup_global("yasos:setter")) != Interpreter.falseObject)
      {
        result = outer[0];
      }
    else
      {
        Object isInstance = ((Procedure) Environment.lookup_global("yasos:instance?")).apply1(closureEnv[0]);
        // A false isInstance is reused as the false method, so non-instances also reach the error
        // branch.
        Object method = isInstance != Interpreter.falseObject
            ? ((Procedure) ((Procedure) Environment.lookup_global("yasos:instance-dispatcher")).apply1(closureEnv[0]))
                .apply1(outer[1])
            : isInstance;
        result = method != Interpreter.falseObject
            ? ((Procedure) new yasos$lambda8(closureEnv)).apply1(method)
            : ((Procedure) Environment.lookup_global("slib:error"))
                .apply3(yasos.Lit10, outer[2], closureEnv[0]);
      }
    return result;
  }
}
