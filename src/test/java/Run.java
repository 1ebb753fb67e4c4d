/*
 * Runs a main class in a child JVM started from the same java.home and class path, then returns
 * its output, error text and exit status. captured instead swaps System.out within this JVM while
 * a task runs.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Runs a program in its own JVM, as its users start it, and keeps what it printed and its exit status. */
final class Run {
  final String out;
  final String err;
  final int status;

  private Run(String out, String err, int status) {
    this.out = out;
    this.err = err;
    this.status = status;
  }

  static Run main(String mainClass, String... args) throws Exception {
    List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), mainClass));
    command.addAll(List.of(args));
    // stderr goes to a file, so only stdout has to be read and a full error pipe cannot stall the
    // child.
    java.io.File errFile = java.io.File.createTempFile("run", ".err");
    errFile.deleteOnExit();
    Process p = new ProcessBuilder(command).redirectError(errFile).start();
    // Closing stdin at once means a program that reads input sees its end.
    p.getOutputStream().close();
    // stdout is read to its end before waitFor, so the child never blocks on a full pipe.
    byte[] out = p.getInputStream().readAllBytes();
    int status = p.waitFor();
    byte[] err = java.nio.file.Files.readAllBytes(errFile.toPath());
    // ISO-8859-1 maps each byte to one char, so escape codes and 8-bit bytes reach the assertions
    // unchanged.
    return new Run(new String(out, StandardCharsets.ISO_8859_1), new String(err, StandardCharsets.ISO_8859_1), status);
  }

  /** What task printed to System.out. */
  static String captured(ThrowingRunnable task) throws Exception {
    PrintStream old = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Autoflush makes println output reach the buffer at once.
    System.setOut(new PrintStream(bytes, true));
    try {
      task.run();
    } finally {
      System.setOut(old);
    }
    return bytes.toString();
  }

  interface ThrowingRunnable {
    void run() throws Exception;
  }
}
