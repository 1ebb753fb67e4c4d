/*
 * Starts small standalone programs each in its own JVM and checks what they print and their exit
 * status. Most print a single number and exit with it. The rest call Victim, Fruit, Vector3D and
 * FuzzyMath in this JVM.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ProgramsTest {
  /**
   * Both must hold: the only output is the number on one line, and the exit status equals it.
   */
  private static void expect(String program, int status) throws Exception {
    Run run = Run.main(program);
    assertEquals(status + "\n", run.out, program);
    assertEquals(status, run.status, program);
  }

  @Test
  void castProgramsPrintAndExitWithTheirNumber() throws Exception {
    expect("checkcast1", 1);
    expect("checkcast6", 3);
    expect("checkcast7", 32);
    expect("checkcastjp", 15);
  }

  @Test
  void checkcast2EndsInItsClassCastException() throws Exception {
    // checkcast2 prints nothing and ends with an uncaught ClassCastException, which gives status 1
    // and a trace on stderr.
    Run run = Run.main("checkcast2");
    assertEquals("", run.out);
    assertEquals(1, run.status);
    assertTrue(run.err.contains("java.lang.ClassCastException"), run.err);
  }

  @Test
  void instanceProgramsCountTheirChecks() throws Exception {
    expect("instance", 24);
    expect("instance1", 0);
    expect("testtrains", 57);
  }

  @Test
  void programsThatOnlyHaveToCompile() throws Exception {
    // These need only run, print 0 and exit normally.
    expect("jikes34bug", 0);
    expect("test", 0);
  }

  @Test
  void execTestRunsEchoTwice() throws Exception {
    Run run = Run.main("ExecTest");
    assertEquals("Okay\nOkay\n", run.out);
    assertEquals(0, run.status);
  }

  @Test
  void fftRoundTripRestoresItsInput() throws Exception {
    Run run = Run.main("FFT");
    String[] lines = run.out.split("\n");
    assertEquals(3, lines.length, run.out);
    assertTrue(lines[2].startsWith("n=1024 => RMS Error="), lines[2]);
    // The number after "Error=", six characters on, is the round-trip RMS error.
    assertTrue(Double.parseDouble(lines[2].substring(lines[2].indexOf("Error=") + 6)) < 1e-12, lines[2]);
    assertEquals(0, run.status);
  }

  @Test
  void clinitrepInitializesInitrep() throws Exception {
    Run run = Run.main("clinitrep");
    assertEquals("7\n7\n", run.out);
    assertEquals(0, run.status);
  }

  @Test
  void victimsSecondCallReturnsWithoutRunningAgain() throws Exception {
    Victim victim = new Victim();
    // Runs in this JVM with System.out captured, and each message must appear exactly once and in
    // this order.
    String out = Run.captured(() -> {
      victim.callee(true);
      victim.join();
    });
    assertEquals("callee ran!\nvictim ran!\n", out);
  }

  @Test
  void fruitCountsEveryConstruction() {
    // count is static and shared, so only the increase is checked; the anonymous subclass counts
    // too.
    int before = Fruit.count;
    new Fruit();
    new Fruit() {};
    assertEquals(before + 2, Fruit.count);
  }

  @Test
  void vectorArithmetic() {
    Vector3D v = new Vector3D(3, 4, 0);
    assertEquals(5.0, v.magnitude());
    assertEquals("[0.6, 0.8, 0.0]", v.normalized().toString());
    assertEquals("[-3.0, 6.0, -3.0]", new Vector3D(1, 2, 3).crossProductWith(new Vector3D(4, 5, 6)).toString());
    Vector3D tiny = new Vector3D(1e-10, 0, 0);
    // A vector of length 1e-10 normalizes to the zero vector rather than to a unit vector.
    tiny.normalize();
    assertEquals("[0.0, 0.0, 0.0]", tiny.toString());
    // substractOff changes v itself: (3, 4, 0) - (1, 1, 1) = (2, 3, -1).
    v.substractOff(new Vector3D(1, 1, 1));
    assertEquals("[2.0, 3.0, -1.0]", v.toString());
  }

  @Test
  void fuzzyMathZeroesOnlyValuesWithinTheGrain() {
    // -1e-9 and 5e-10 become 0 while 2e-9 is kept.
    assertEquals(0.0, FuzzyMath.coreOf(-1e-9));
    assertEquals(0.0, FuzzyMath.coreOf(5e-10));
    assertEquals(2e-9, FuzzyMath.coreOf(2e-9));
  }
}
