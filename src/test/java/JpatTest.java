/*
 * Checks jpat's enzyme digests, the M+H masses, and the searches over a protein sequence. All
 * locale-sensitive formatting runs under the US locale, which the asserted decimal points and
 * grouping commas depend on. list prints each peptide as its sequence and 1-based inclusive range.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import jpat.Digest;
import jpat.MassCalc;
import jpat.PepSearch;
import jpat.Peptide;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JpatTest {
  @BeforeAll
  static void englishNumbers() {
    // Without this, getMassString could print commas for decimal points on other locales.
    Locale.setDefault(Locale.US);
  }

  static String list(Peptide[] peptides) {
    StringBuilder text = new StringBuilder();
    for (Peptide p : peptides)
      text.append(p.sequence).append(' ').append(p.start).append('-').append(p.end).append(';');
    return text.toString();
  }

  @Test
  void exampleDigestsAndSearches() throws Exception {
    Run run = Run.main("PeptideExample", "AKPGRKCDRLLL");
    assertEquals("1-5 AKPGR avg 528.6322 mono 528.3258\n6-6 K avg 147.1973 mono 147.1133\n"
        + "7-9 CDR avg 393.4381 mono 393.1556\n10-12 LLL avg 358.5014 mono 358.2706\n"
        + "mono 528.3258: AKPGR at 1-5\navg: AKPGR at 1-5\nLLL at 10-12\n", run.out);
  }

  @Test
  void trypsinCutsAfterKOrRButNotBeforeP() {
    // It cuts after K or R unless the next residue is P: in AKPGRKCDR the K at 2 precedes P, so
    // the first cut is after R at 5. A trailing residue after the last cut forms its own peptide.
    assertEquals("AKPGR 1-5;K 6-6;CDR 7-9;", list(new Digest("AKPGRKCDR", "KR", true, 'P').seqDigest()));
    assertEquals("AKPGR 1-5;K 6-6;CDR 7-9;G 10-10;", list(new Digest("AKPGRKCDRG", "KR", true, 'P').seqDigest()));
    // With no blocking residue given, K before P is cut: AK and PGR.
    assertEquals("AK 1-2;PGR 3-5;", list(new Digest("AKPGR", "KR", true).seqDigest()));
  }

  @Test
  void exoproteaseCutsBeforeTheResidue() {
    // false means cutting before the residue: AKDCDR splits before each D, and DADC gives no empty
    // peptide before its leading D.
    assertEquals("AK 1-2;DC 3-4;DR 5-6;", list(new Digest("AKDCDR", "D", false).seqDigest()));
    assertEquals("DA 1-2;DC 3-4;", list(new Digest("DADC", "D", false).seqDigest()));
  }

  @Test
  void massesAreMPlusH() {
    MassCalc calc = new MassCalc();
    assertEquals(800.3678, calc.calcMonoMass("PEPTIDE"), 1e-4);
    assertEquals(800.8407, calc.calcAvgMass("PEPTIDE"), 1e-4);
    assertEquals(calc.calcAvgMass("GW"), calc.calcMass("GW", true));
    assertEquals(calc.calcMonoMass("GW"), calc.calcMass("GW", false));
    // An X adds no mass, and a sequence of only unknown letters gives 0.0.
    assertEquals(calc.calcMonoMass("PEPTIDE"), calc.calcMonoMass("PEPXTIDE"));
    assertEquals(0.0, calc.calcMonoMass("XB"));
    assertEquals("800.37", calc.getMassString("PEPTIDE", false, 2));
    // Without a digit count the mass is printed to three decimals.
    assertEquals("800.841", calc.getMassString("PEPTIDE", true));
    assertEquals("1,000.5", calc.getMassString(1000.46, 1));
  }

  @Test
  void searchesFindEverySubsequenceInTolerance() {
    PepSearch search = new PepSearch("MKPEPTIDER");
    MassCalc calc = new MassCalc();
    assertEquals("PEPTIDE 3-9;", list(search.monoMassSearch(calc.calcMonoMass("PEPTIDE"), 0.01)));
    assertEquals("PEPTIDE 3-9;", list(search.avgMassSearch(calc.calcAvgMass("PEPTIDE"), 0.01)));
    assertEquals("PEPTIDE 3-9;", list(search.massSearch(calc.calcAvgMass("PEPTIDE"), 0.01, true)));
    // A tolerance of 5 mass units also lets EPT, found at 4-6, through.
    assertEquals("PEP 3-5;EPT 4-6;", list(search.massSearch(calc.calcMonoMass("PEP"), 5, false)));
    assertEquals("P 3-3;P 5-5;", list(search.stringSearch("P")));
    assertEquals(0, search.stringSearch("W").length);
    // No match gives an empty array rather than null.
    assertEquals(0, search.monoMassSearch(12345, 0.01).length);
  }
}
