/*
 * Defines the Scheme procedure tek41:linetype: it displays the global tek41:linetype-str, encodes
 * its one argument with tek41:encode-int, then forces output, looking each global up again on
 * every call.
 */
import kawa.lang.Environment;
import kawa.lang.Procedure;
import kawa.lang.Procedure1;

public class tek41LineType extends Procedure1 {

    public tek41LineType() {
	super();
	this.sym_name = "tek41:linetype";
    }

    public final Object apply1(Object number) {
	((Procedure )Environment.lookup_global("display")).apply1(Environment.lookup_global("tek41:linetype-str"));
	((Procedure )Environment.lookup_global("tek41:encode-int")).apply1(number);
	return ((Procedure )Environment.lookup_global("force-output")).apply0();
    }
}
