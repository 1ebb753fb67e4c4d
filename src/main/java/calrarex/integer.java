/*
 * digit turns 0 to 9 into the ASCII digit byte; for example, 7 gives '7'.
 */
package calrarex;

@SuppressWarnings("all")
 
public class integer extends _any{
	
	// low level routines
	public static byte digit( int d) {
		return (byte) ('0'+ d);
	}

}
