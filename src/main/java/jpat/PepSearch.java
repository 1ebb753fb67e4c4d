/*
 * Finds every substring of a sequence whose mass lies within a tolerance of a target, or every
 * occurrence of a given text, and returns them as Peptide objects with 1-based inclusive start and
 * end. Each mass search walks all start/end pairs twice. First calcAllPepArray counts the hits to
 * size the array, then the same loop fills it, so both passes must use the same mass mode. Masses
 * come from the shared MassCalc, and each call replaces pepArray.
 */
package jpat;

public class PepSearch extends PepTools
	{
	String sequence;
	String searchString;
	
	Peptide[] pepArray;
	FragIon[] fragArray;
	
	MassCalc massCalc;

	int pepNum;
	int nTerm;
	int pepFoundN;
	
	public PepSearch(String sequence)
		{
		this.sequence = sequence;
		super.setSequence(sequence);
		formatSequence();
		massCalc = new MassCalc();
		}

	public Peptide[] avgMassSearch(double mass, double tolerance)
		{
		int pepNum = 0;
		
		pepArray = new Peptide[calcAllPepArray(mass, tolerance, true)];

		for (int start = 0; start < sequence.length(); start++)
			{
			for (int end = (start + 1); end <= sequence.length(); end++)
				{
				String pep = sequence.substring(start, end);
				double avgMass = massCalc.calcAvgMass(pep);
				// Both bounds are inclusive, so a mass exactly tolerance away still matches.
				if ((mass <= avgMass + tolerance) && (mass >= avgMass - tolerance))
					{
					pepArray[pepNum] = new Peptide(pep, start + 1, end);
					pepNum++;
					}
				}
			}
		return pepArray;
		}
	
	/**
	 * Returns the hit count for the given mode. massCalc gives 0 for a substring with no
	 * recognised residues, so such substrings match only when the target is within tolerance of
	 * zero.
	 */
	private int calcAllPepArray(double mass, double tolerance, boolean averaged)
		{
		int arraylength = 0;
		for (int start = 0; start < sequence.length(); start++)
			{
			for (int end = (start + 1); end <= sequence.length(); end++)
				{
				String pep = sequence.substring(start, end);
				double calcMass = massCalc.calcMass(pep, averaged);
				if ((mass <= calcMass + tolerance) && (mass >= calcMass - tolerance))
					arraylength++;
				} // for end
			} // for start
		return arraylength;
		}
	
	public Peptide[] massSearch(double mass, double tolerance, boolean averaged)
		{
		int pepNum = 0;
		
		pepArray = new Peptide[calcAllPepArray(mass, tolerance, averaged)];	

		for (int start = 0; start < sequence.length(); start++)
			{
			for (int end = (start + 1); end <= sequence.length(); end++)
				{
				String pep = sequence.substring(start, end);
				double calcMass = massCalc.calcMass(pep, averaged);
				if ((mass <= calcMass + tolerance) && (mass >= calcMass - tolerance))
					{
					pepArray[pepNum] = new Peptide(pep, start + 1, end);
					pepNum++;
					}
				}
			}
		return pepArray;
		}

	public Peptide[] monoMassSearch(double mass, double tolerance) 
		{
		int pepNum = 0;

		pepArray = new Peptide[calcAllPepArray(mass, tolerance, false)];
		
		for (int start = 0; start < sequence.length(); start++) 
			{
				for (int end = (start + 1); end <= sequence.length(); end++) 
				{
					String pep = sequence.substring(start, end);
					double monoMass =massCalc.calcMonoMass(pep);
					if ((mass <= monoMass + tolerance) && (mass >= monoMass - tolerance))
					{
						pepArray[pepNum] = new Peptide(pep, start + 1, end);
						pepNum++;
					}
				}
			}
		return pepArray;
		}

	public Peptide[] stringSearch(String target)
		{
		
		pepFoundN = 0;
		nTerm = 0;
		pepNum = 0;
		
		// an empty target matches nothing
		if (target.length() == 0)
			return pepArray = new Peptide[0];
		
		// first pass counts the matches to size the array
		while (pepFoundN != -1)
			{
			pepFoundN = sequence.indexOf(target, nTerm);
			if (pepFoundN != -1)
				{
				// Jumping past the whole match keeps the hits from overlapping: "AA" in "AAAA" is
				// found at index 0 and 2, not at 1.
				nTerm = pepFoundN + target.length();
				pepNum++;
				}
			}
			
		pepArray = new Peptide[pepNum];
		
		pepFoundN = 0;
		nTerm=0;
		pepNum=0; 
		
		while (pepFoundN != -1)
			{
			pepFoundN = sequence.indexOf(target, nTerm);
			if (pepFoundN != -1)
				{
				// Stores the target text itself. For example, a hit at index 4 of a 3-letter
				// target spans positions 5 to 7.
				pepArray[pepNum] = new Peptide(target, pepFoundN + 1,  pepFoundN + target.length());
				nTerm = pepFoundN + target.length();
				pepNum++;
				}
			}
			return pepArray;
		}
	}
