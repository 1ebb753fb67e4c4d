/*
 * Builds the reset string from three fragments, each preceded by esc-string, and returns it
 * without writing anything. tek41 calls it once, after esc-string exists, to define
 * tek41:reset-str.
 */
import kawa.lang.Environment;
import kawa.lang.Procedure;
import kawa.lang.Procedure0;

public class tek41Reset extends Procedure0 {

    public tek41Reset() {
	super();
	this.sym_name = "tek41:reset";
    }

    public final Object apply0() {
	return ((Procedure )Environment.lookup_global("string-append")).applyN(new Object[] {Environment.lookup_global("esc-string"), tek41.RESET_1, Environment.lookup_global("esc-string"), tek41.RESET_2, Environment.lookup_global("esc-string"), tek41.RESET_3});
    }
}
