/*
 * Defines tek41:move, which writes tek41:move-str, then x and y as encoded by tek41:encode-x-y,
 * then flushes; it has the same shape as tek41:draw with a different command.
 */
import kawa.lang.Environment;
import kawa.lang.Procedure;
import kawa.lang.Procedure2;

public class tek41Move extends Procedure2 {

    public tek41Move() {
	super();
	this.sym_name = "tek41:move";
    }

    public final Object apply2(Object x, Object y) {
	((Procedure )Environment.lookup_global("display")).apply1(Environment.lookup_global("tek41:move-str"));
	((Procedure )Environment.lookup_global("tek41:encode-x-y")).apply2(x, y);
	return ((Procedure )Environment.lookup_global("force-output")).apply0();
    }
}
