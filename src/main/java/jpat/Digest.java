/*
 * Splits a protein sequence into peptides at the residues named in the protease string. When endo
 * is true it cuts after each such residue, and otherwise before it. The constructors call numPep
 * to count the fragments in cleavSites, which seqDigest then uses to size its array.
 */
package jpat;

public class Digest extends PepTools 
	{
	protected String sequence;
	protected String protease;
	protected boolean endo;
	protected char notCleave;
	String peptide;
	Peptide[] pepArray;
	int pepNum;
	int cleavSites;
	int fromIndex;
	int nTerm;
	
	public Digest(String sequence, String protease, boolean endo)
		{
		this.sequence = sequence;
		super.setSequence(sequence);
		this.protease = protease;
		this.endo = endo;
		formatSequence();
		numPep();
		}
	
	public Digest(String sequence, String protease, boolean endo, char notCleave)
		{
		this.notCleave = notCleave;
		this.sequence = sequence;
		super.setSequence(sequence);
		this.protease = protease;
		this.endo = endo;
		formatSequence();
		numPep();
		}
		
	/**
	 * Counts the peptides the digest will produce and stores the count in cleavSites
	 */
	int numPep()
	{
		// Starts at one to count the trailing fragment. It is dropped when a cut falls on the last
		// residue (endo) or on the first residue (not endo), since that cut leaves no extra piece.
		cleavSites = 1;
		for (int i = 0; i < protease.length(); i++) {
			if (endo && sequence.charAt(sequence.length() - 1) == protease.charAt(i)) {
				cleavSites = 0;
				continue;
			}
			if (!endo && sequence.charAt(0) == protease.charAt(i)) {
				cleavSites = 0;
				continue;
			}
		}
	
		for (int i = 0; i < sequence.length(); i++) {
			for (int j = 0; j < protease.length(); j++) {
				if (sequence.charAt(i) == protease.charAt(j)) {
					if (endo && i < sequence.length() - 1 && sequence.charAt(i + 1) == notCleave) {
						cleavSites--;
					}
					cleavSites++;
				}
			}
		}
		
		return cleavSites;
	}

	public Peptide[] seqDigest()
	{
		nTerm = 0;
		pepArray = new Peptide[cleavSites];
		pepNum = 0;
			
		for (int i = 0; i < sequence.length(); i++) {
			for (int j = 0; j < protease.length(); j++) {
				if (sequence.charAt(i) == protease.charAt(j)) {
					// Example: "AKRP" with protease "KR" and notCleave 'P'. K at index 1 gives
					// "AK" (1–2). R is followed by P, so no cut is made there. The tail "RP" (3–4)
					// is added after the loop.
					if (endo) {
						boolean cleave = true;
						if (i < sequence.length() - 1 && sequence.charAt(i + 1) == notCleave) {
							cleave = false;
						}
						if (cleave) {
							peptide = sequence.substring(nTerm, i + 1);
							pepArray[pepNum] = new Peptide(peptide, nTerm + 1, i + 1);
							nTerm = i + 1;
							pepNum++;
						}
					} else if (i > 0) {
						peptide = sequence.substring(nTerm, i);
						pepArray[pepNum] = new Peptide(peptide, nTerm + 1, i);
						nTerm = i;
						pepNum++;
					}
					break;
				}
			}
		}
		
		// Adds whatever follows the last cut. Start and end are 1-based and inclusive.
		if (nTerm < sequence.length()) {
			pepArray[pepNum] = new Peptide(sequence.substring(nTerm, sequence.length()), nTerm + 1, sequence.length());
		}
		
		return pepArray;
	}
}
