/*
 * Two-argument procedure over an object and a port that reads its captured outer array at slots 4
 * to 6. An object eq? to slot 4 goes to the procedure in slot 5. Otherwise an instance's
 * dispatcher is queried with slot 6, and a found method runs through yasos$lambda10. Misses call
 * format on the port with yasos.Lit12 for instances and yasos.Lit13 otherwise.
 */
import kawa.lang.Environment;
import kawa.lang.Interpreter;
import kawa.lang.Procedure;
import kawa.lang.Procedure2;

public class yasos$lambda9 extends Procedure2 {
  Object[] staticLink;

  public yasos$lambda9(Object[] staticLink)
  {
    this.staticLink = staticLink;
  }

  public final Object apply2(Object obj, Object port)
  {
    // Slot 2 keeps the outer array so yasos$lambda10 can still reach slots 4 to 6.
    Object[] closureEnv = new Object[3];
    closureEnv[2] = this.staticLink;
    closureEnv[0] = obj;
    closureEnv[1] = port;
    Object result;
    if (((Procedure) Environment.lookup_global("eq?")).apply2(closureEnv[0], ((Object[]) closureEnv[2])[4])
        != Interpreter.falseObject)
      {
        result = ((Procedure) ((Object[]) closureEnv[2])[5]).apply2(closureEnv[0], closureEnv[1]);
      }
    else
      {
        Object isInstance = ((Procedure) Environment.lookup_global("yasos:instance?")).apply1(closureEnv[0]);
        Object method = isInstance != Interpreter.falseObject
            ? ((Procedure) ((Procedure) Environment.lookup_global("yasos:instance-dispatcher")).apply1(closureEnv[0]))
                .apply1(((Object[]) closureEnv[2])[6])
            : isInstance;
        result = method != Interpreter.falseObject
            ? ((Procedure) new yasos$lambda10(closureEnv)).apply1(method)
            : ((Procedure) Environment.lookup_global("format"))
                .apply3(closureEnv[1],
                    ((Procedure) Environment.lookup_global("yasos:instance?")).apply1(closureEnv[0])
                        != Interpreter.falseObject ? yasos.Lit12 : yasos.Lit13,
                    closureEnv[0]);
      }
    return result;
  }
}
