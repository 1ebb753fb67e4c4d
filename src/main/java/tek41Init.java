/*
 * Defines tek41:init, which writes the precomputed tek41:init-str and flushes output.
 */
import kawa.lang.Environment;
import kawa.lang.Procedure;
import kawa.lang.Procedure0;

public class tek41Init extends Procedure0 {

    public tek41Init() {
	super();
	this.sym_name = "tek41:init";
    }

    public final Object apply0() {
	((Procedure )Environment.lookup_global("display")).apply1(Environment.lookup_global("tek41:init-str"));
	return ((Procedure )Environment.lookup_global("force-output")).apply0();
    }
}
