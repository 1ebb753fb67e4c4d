/*
 * Checked exception with package-private constructors, with or without a message.
 */
package jpat;

public class UnknownAminoAcidException extends Exception
	{
	UnknownAminoAcidException()
		{
		super();
		}
	
	UnknownAminoAcidException(String message)
		{
		super(message);
		}
	}
