/*
 * Empty subclass of _any that adds no members.
 */
package calrarex;

@SuppressWarnings("all")
 
public class pointer extends _any{
}
