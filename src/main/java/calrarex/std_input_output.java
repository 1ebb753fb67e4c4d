/*
 * Empty subclass of _any in package calrarex, with all warnings suppressed.
 */
package calrarex;

@SuppressWarnings("all")
 
public class std_input_output extends _any{
}
