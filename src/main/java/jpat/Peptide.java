package jpat;

/**
 * A peptide: its sequence and where it starts and ends in the protein
 */

public class Peptide
	{
	public final String sequence;
	public final int start;
	public final int end;
	
	public Peptide(String sequence, int start, int end)
		{
		this.sequence = sequence;
		this.start = start;
		this.end = end;
		}
	}
