/*
 * Digests the protein with Digest, passing "KR", true and 'P'. The protein is the first argument
 * or a built-in sequence. Each peptide's positions are printed with its masses to 4 places: true
 * gives the average and false the monoisotopic mass. The first peptide's monoisotopic and average
 * masses are then searched across the whole protein within 0.01, followed by a text search for
 * LLL.
 */
import jpat.Digest;
import jpat.MassCalc;
import jpat.PepSearch;
import jpat.Peptide;

/**
 * Digests a protein with trypsin, gives each peptide's masses, and searches the protein by mass
 * and by text.
 */
public class PeptideExample {
  public static void main(String[] args) {
    String protein = args.length > 0 ? args[0] : "MKWVTFISLLLLFSSAYSRGVFRRDTHKSEIAHRFKDLGE";
    MassCalc calc = new MassCalc();
    // peptides[0] is read below, so the digest must yield at least one peptide.
    Peptide[] peptides = new Digest(protein, "KR", true, 'P').seqDigest();
    for (Peptide p : peptides)
      System.out.println(p.start + "-" + p.end + " " + p.sequence + " avg " + calc.getMassString(p.sequence, true, 4)
          + " mono " + calc.getMassString(p.sequence, false, 4));
    PepSearch search = new PepSearch(protein);
    double mass = calc.calcMonoMass(peptides[0].sequence);
    for (Peptide p : search.monoMassSearch(mass, 0.01))
      System.out.println("mono " + calc.getMassString(mass, 4) + ": " + p.sequence + " at " + p.start + "-" + p.end);
    for (Peptide p : search.avgMassSearch(calc.calcAvgMass(peptides[0].sequence), 0.01))
      System.out.println("avg: " + p.sequence + " at " + p.start + "-" + p.end);
    for (Peptide p : search.stringSearch("LLL"))
      System.out.println("LLL at " + p.start + "-" + p.end);
  }
}
