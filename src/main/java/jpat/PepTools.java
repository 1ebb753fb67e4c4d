package jpat;

/**
 * Common ground of the peptide tools: the sequence being worked on and the table of amino acids
 */

public class PepTools
	{
	private String sequence;
	protected AminoAcid[] aminoAcid;
	
	/**
	 * An amino acid: its one-letter name and its average and monoisotopic residue masses
	 */
	public static class AminoAcid
		{
		public final char name;
		public final double avgResMass;
		public final double monResMass;
		
		AminoAcid(char name, double avgResMass, double monResMass)
			{
			this.name = name;
			this.avgResMass = avgResMass;
			this.monResMass = monResMass;
			}
		}
	
	public void setSequence(String sequence)
		{
		this.sequence = sequence;
		}
	
	/**
	 * Puts the sequence in upper case and drops everything that is not a letter
	 * @return the formatted sequence
	 */
	public String formatSequence()
		{
		StringBuffer formatted = new StringBuffer();
		for (int i = 0; i < sequence.length(); i++) {
			char c = sequence.charAt(i);
			if (Character.isLetter(c))
				formatted.append(Character.toUpperCase(c));
		}
		sequence = formatted.toString();
		return sequence;
		}
	
	/**
	 * Fills aminoAcid with the twenty standard amino acids (residue masses in daltons)
	 */
	public void fillArray()
		{
		aminoAcid = new AminoAcid[] {
			new AminoAcid('G', 57.0519, 57.02146),
			new AminoAcid('A', 71.0788, 71.03711),
			new AminoAcid('S', 87.0782, 87.03203),
			new AminoAcid('P', 97.1167, 97.05276),
			new AminoAcid('V', 99.1326, 99.06841),
			new AminoAcid('T', 101.1051, 101.04768),
			new AminoAcid('C', 103.1388, 103.00919),
			new AminoAcid('L', 113.1594, 113.08406),
			new AminoAcid('I', 113.1594, 113.08406),
			new AminoAcid('N', 114.1038, 114.04293),
			new AminoAcid('D', 115.0886, 115.02694),
			new AminoAcid('Q', 128.1307, 128.05858),
			new AminoAcid('K', 128.1741, 128.09496),
			new AminoAcid('E', 129.1155, 129.04259),
			new AminoAcid('M', 131.1926, 131.04049),
			new AminoAcid('H', 137.1411, 137.05891),
			new AminoAcid('F', 147.1766, 147.06841),
			new AminoAcid('R', 156.1875, 156.10111),
			new AminoAcid('Y', 163.1760, 163.06333),
			new AminoAcid('W', 186.2132, 186.07931)
		};
		}
	}
