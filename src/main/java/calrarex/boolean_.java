/*
 * Boolean helpers written as plain methods; both arguments are evaluated before the call, so
 * _px_and does not short-circuit.
 */
package calrarex;

@SuppressWarnings("all")
 
public class boolean_ extends _any{

	
	public static boolean _px_and(final boolean a, final boolean b) {
		boolean result ;
		{ // then part 
			result= b;
			} 
		if ( !(a) ) {
			result= false;
			} 
		return result;
	}
	public static boolean _ix_not(final boolean a) {
		boolean result ;
		{ // then part
			result= false;
			} 
		if ( !(a) ) {
			result= true;
			} 
		return result;
	}

}
