package jpat;

import java.text.NumberFormat;

/**
 * A class to calculate a peptide's mass
 */

public class MassCalc extends PepTools 
	{
	String peptide;
	boolean averaged = false;
	char aa;
	double pepMass;
	
	public MassCalc()
		{
		super.fillArray();
		}
		
	/**
	 * Calculates a peptide's average mass
	 * @param seq is the peptide sequence
	 * @return the peptide's average mass
	 */
	
	public double calcAvgMass(String seq)
	{
	pepMass = 0;
	
	for(int i=0; i<seq.length();i++) {
			for(int j=0; j<= aminoAcid.length-1; j++)
			{
				aa = seq.charAt(i);
				if (aa == aminoAcid[j].name)
				{
					pepMass += aminoAcid[j].avgResMass;
					break;
				}
			}
	}
	if (pepMass != 0) pepMass = pepMass + 3.02382 + 15.9994;

	return pepMass;
	}
	
	/**
	 * Calculates a peptide's mass
	 * @param seq is the peptide sequence
	 * @param averaged determines whether to calculate average mass (true) or monoisotopic mass (false)
	 * @return the peptide's mass (average or monoisotopic)
	 */
	
	public double calcMass(String seq, boolean averaged)
	{
	pepMass = 0;
	
	if (averaged)
		pepMass = calcAvgMass(seq);
	else 
		pepMass = calcMonoMass(seq);

	return pepMass;
	}
	
	/**
	 * Calculates a peptide's monoisotopic mass
	 * @param seq is the peptide sequence
	 * @return the peptide's monoisotopic mass
	 */

	public double calcMonoMass(String seq)
	{
	pepMass = 0;
	
	for(int i=0; i<seq.length();i++) {
			for(int j=0; j<= aminoAcid.length-1; j++)
			{
				aa = seq.charAt(i);
				if (aa == aminoAcid[j].name)
				{
					pepMass += aminoAcid[j].monResMass;
					break;
				}
			}
	}
	
	if (pepMass != 0) pepMass = pepMass + 3.023475 + 15.9949146;

	return pepMass;
	}
	
	
	/**
	 * Formats a peptide mass for printing
	 * @param mass is the peptide mass
	 * @param digits is the maximum number of digits for fraction portion of mass
	 * @return the formatted string
	 */
	
	public String getMassString(double mass, int digits)
	{
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(digits);
	
		return  formatter.format(mass);
	}

	public String getMassString(String seq, boolean averaged)
	{
		if (averaged) return NumberFormat.getInstance().format(calcAvgMass(seq));
		else return 	NumberFormat.getInstance().format(calcMonoMass(seq));
	}

	public String getMassString(String seq, boolean averaged, int digits)
	{
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(digits);
		formatter.setMinimumFractionDigits(digits);
		
		if (averaged) return formatter.format(calcAvgMass(seq));
		else return 	formatter.format(calcMonoMass(seq));
	}

	}
