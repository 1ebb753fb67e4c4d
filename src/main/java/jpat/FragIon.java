package jpat;

/**
 * A fragment ion of a peptide
 */

public class FragIon
	{
	}
