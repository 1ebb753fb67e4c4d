import kawa.lang.Environment;
import kawa.lang.FString;
import kawa.lang.Interpreter;
import kawa.lang.ModuleBody;
import kawa.lang.Pair;
import kawa.lang.Procedure;
import kawa.lang.Procedure1;
import kawa.lang.Procedure2;

/**
 * Objects with operations. An instance is made by (yasos:make-instance dispatcher), where the
 * dispatcher maps an operation to the instance's method for it, or to #f. Access operations come
 * from (yasos:make-access-operation name), and (yasos:setter op) gives the one that sets what op
 * reads; yasos:print writes an object to a port.
 */
public class yasos extends ModuleBody
{
  static final FString Lit10 = new FString("Operation not handled");
  static final FString Lit12 = new FString("#<INSTANCE>");
  static final FString Lit13 = new FString("~s");
  static final FString Lit14 = new FString("#<SETTER>");

  public final Object run (Environment env)
  {
    // [0] the tag that marks an instance, [4] the setter key, [5] how the setter key prints,
    // [6] the print operation.
    final Object[] frame = new Object[7];
    frame[0] = new Pair(Lit12, Interpreter.voidObject);
    Environment.define_global("yasos:make-instance", new Procedure1() {
      { sym_name = "yasos:make-instance"; }
      public final Object apply1(Object dispatcher) { return new Pair(frame[0], dispatcher); } });
    Environment.define_global("yasos:instance?", new Procedure1() {
      { sym_name = "yasos:instance?"; }
      public final Object apply1(Object obj) {
        return obj instanceof gnu.lists.Pair && ((gnu.lists.Pair) obj).getCar() == frame[0] ? Boolean.TRUE : Interpreter.falseObject; } });
    Environment.define_global("yasos:instance-dispatcher", new Procedure1() {
      { sym_name = "yasos:instance-dispatcher"; }
      public final Object apply1(Object instance) { return ((gnu.lists.Pair) instance).getCdr(); } });
    // (yasos:setter op) asks op for its setter: op given the setter key returns it.
    frame[4] = new Procedure1() {
      { sym_name = "yasos:setter"; }
      public final Object apply1(Object op) { return ((Procedure) op).apply1(this); } };
    Environment.define_global("yasos:setter", frame[4]);
    frame[5] = new Procedure2() {
      public final Object apply2(Object obj, Object port) {
        return ((Procedure) Environment.lookup_global("display")).apply2(Lit14, port); } };
    Environment.define_global("yasos:make-access-operation", new yasos$yasos_003amake__access__operation());
    frame[6] = new yasos$lambda9(frame);
    Environment.define_global("yasos:print", frame[6]);
    return Interpreter.voidObject;
  }
}
