/*
 * Defines tek41:point, which writes set-marker-str with the encoded marker number, then
 * draw-marker-str with the encoded x and y, and flushes once at the end.
 */
import kawa.lang.Environment;
import kawa.lang.Procedure;
import kawa.lang.Procedure3;

public class tek41Point extends Procedure3 {

    public tek41Point() {
	super();
	this.sym_name = "tek41:point";
    }

    /**
     * The marker number is clamped at 0 and reduced modulo 11, so -3 becomes 0 and 14 becomes 3.
     */
    public final Object apply3(Object x, Object y, Object number) {
	((Procedure )Environment.lookup_global("display")).apply1(Environment.lookup_global("tek41:set-marker-str"));
	((Procedure )Environment.lookup_global("tek41:encode-int")).apply1(((Procedure )Environment.lookup_global("remainder")).apply2(((Procedure )Environment.lookup_global("max")).apply2(number, tek41.ZERO), tek41.MARKER_COUNT));
	((Procedure )Environment.lookup_global("display")).apply1(Environment.lookup_global("tek41:draw-marker-str"));
	((Procedure )Environment.lookup_global("tek41:encode-x-y")).apply2(x, y);
	return ((Procedure )Environment.lookup_global("force-output")).apply0();
    }
}
