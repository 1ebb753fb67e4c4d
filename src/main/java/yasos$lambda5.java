/*
 * Takes any number of arguments and treats the first as a yasos instance: it asks that instance's
 * dispatcher for the method keyed by outer[0] of the captured frame, then passes the method to a
 * yasos$lambda8 built over the instance and the remaining arguments. A first argument that is not
 * an instance, or a dispatcher answering #f, leads to slib:error instead.
 */
import kawa.lang.Environment;
import kawa.lang.Interpreter;
import kawa.lang.List;
import kawa.lang.Procedure;
import kawa.lang.ProcedureN;

/**
 * The setter of an access operation: applies the instance's method for this setter to the
 * instance and the other arguments.
 */
public class yasos$lambda5 extends ProcedureN {
  Object[] staticLink;

  public yasos$lambda5(Object[] staticLink)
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
    // Arguments after the first become a Scheme list, so the arguments obj, 1, 2 leave the list (1
    // 2).
    closureEnv[1] = List.makeList(args, 1);
    Object isInstance = ((Procedure) Environment.lookup_global("yasos:instance?")).apply1(closureEnv[0]);
    Object method = isInstance != Interpreter.falseObject
        ? ((Procedure) ((Procedure) Environment.lookup_global("yasos:instance-dispatcher")).apply1(closureEnv[0]))
            .apply1(outer[0])
        : isInstance;
    return method != Interpreter.falseObject
        ? ((Procedure) new yasos$lambda8(closureEnv)).apply1(method)
        : ((Procedure) Environment.lookup_global("slib:error"))
            .apply3(yasos.Lit10, outer[2], closureEnv[0]);
  }
}
