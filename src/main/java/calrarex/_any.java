/*
 * Common base of the classes shown, holding static runtime state and a shallow copy chosen by
 * runtime type. The command-line arguments are stored only after _initialize_eiffel_runtime runs.
 */
package calrarex;

@SuppressWarnings("all")
public class _any {
	// ***************** root class
	public static _any refDi;
	public static byte flagDi;
	public static _any refDj;
	public static byte flagDj;
	public static _any refIo;
	public static byte flagIo;
	
	public static String[] args;
	
	public static void _initialize_eiffel_runtime(String[] args) {
		_any.args = args;
	}
	/**
	 * The three array types delegate to their own twin, and calrarex_2 copies its two world fields
	 * by reference. Any other value, null included, yields a new std_input_output.
	 */
	public static _any X11twin(_any current) {// shallow copies
		_any result;
		if (current instanceof arrayOarrayOintegerFF) {
			result = ((arrayOarrayOintegerFF) current).twin();
		} else if (current instanceof arrayOintegerF) {
			result = ((arrayOintegerF) current).twin();
		} else if (current instanceof array2OintegerF) {
			result = ((array2OintegerF) current).twin();
		} else if (current instanceof calrarex_2) {
			calrarex_2 _new_ = new calrarex_2();
			_new_.world1 = ((calrarex_2) current).world1;
			_new_.world2 = ((calrarex_2) current).world2;
			result = _new_;
		} else {
			result = new std_input_output();
		}
		return result;
	}

}
