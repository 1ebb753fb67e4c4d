/*
 * Builds an access operation: yasos$lambda5, the returned yasos$lambda7 and the name share one
 * three-slot environment, so the operation finds itself in slot 1 as its dispatch key.
 */
import kawa.lang.Interpreter;
import kawa.lang.Procedure1;

public class yasos$yasos_003amake__access__operation extends Procedure1 {
  public final Object apply1(Object name)
  {
    Object[] closureEnv = new Object[3];
    closureEnv[2] = name;
    closureEnv[1] = Interpreter.undefinedObject;
    closureEnv[0] = Interpreter.undefinedObject;
    closureEnv[0] = new yasos$lambda5(closureEnv);
    closureEnv[1] = new yasos$lambda7(closureEnv);
    return closureEnv[1];
  }

  public yasos$yasos_003amake__access__operation()
  {
    this.sym_name = "yasos:make-access-operation";
  }
}
