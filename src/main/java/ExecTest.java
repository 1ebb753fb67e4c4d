/*
 * Starts /bin/echo Hello World twice, waits for each process, then prints Okay; if starting it
 * throws IOException, the exception is printed instead.
 */
import java.io.IOException;

public class ExecTest {

   public static void main (String args[]) {
      for (int counter = 0; counter < 2; counter++)
         try {
            String cmd[] = {"/bin/echo", "Hello World"};
            Process p = Runtime.getRuntime().exec(cmd);
            try {
               p.waitFor();
            } catch (InterruptedException e) {}
            System.out.println("Okay");
         } catch (IOException e) {
            System.out.println(e);
         }
   }
}
