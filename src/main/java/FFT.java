/*
 * Computes an in-place radix-2 complex FFT over arrays that interleave real and imaginary parts,
 * so n points take 2n doubles. transform and inverse both run transform_internal, which
 * bit-reverses the order and then applies butterfly stages. inverse uses the opposite sign and
 * divides by n. main builds seeded random data, and test measures the RMS difference after a
 * forward and an inverse pass.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public class FFT {

   /**
    * j holds i with its log2(n) bits reversed; the while loop adds 1 to j from the top bit, with
    * the carry moving downward. For n = 8, i = 1 pairs with j = 4. Swapping only when i < j
    * exchanges each pair once.
    */
   protected static void bitreverse(double data[]) {
      int n=data.length/2;
      int nm1=n-1;
      int i=0; 
      int j=0;
      for (; i<nm1; i++) {
	 int ii = i << 1;
	 int jj = j << 1;
	 int k = n >> 1;
	 if (i < j) {
	    double tmp = data[ii];  
	    data[ii] = data[jj];  
	    data[jj] = tmp;
	    tmp = data[ii+1]; 
	    data[ii+1] = data[jj+1];
	    data[jj+1] = tmp;
	 }
	 while (k <= j) {
	    j -= k;
	    k >>= 1; 
	 }
	 j += k;
      }
   }
   
   public static void inverse(double data[]) {
      transform_internal(data, +1);
      int nd = data.length;
      int n  = nd/2;
      double norm = 1.0/n;
      for (int i=0; i<nd; i++)
	 data[i]*=norm;
   }
   
   protected static int log2(int n) {
      int log = 0;
      // Finds the smallest log with 2^log >= n: 1024 gives 10, while 1000 also reaches 10 but
      // fails the check and throws.
      for (int k = 1; k < n; k *= 2, log++);
      if (n != (1 << log))
	 throw new Error("FFT: Data length is not a power of 2!: "+n);
      return log;
   }
   
   public static void main(String[] args) throws IOException {
      new BufferedReader(new InputStreamReader(System.in));
      int pointsMax = 0;

      System.out.println("Please input a number:");
      String xString = "432423";
      System.out.println("Please input a random seed:");
      String seedString = "432432";

      long start = System.currentTimeMillis();

      pointsMax = Integer.parseInt(xString);
      int seed = Integer.parseInt(seedString);
      int points = pointsMax;
      Random R = new Random(seed);

      // The fixed count 432423 is odd, so only this single 1024-point run happens; an even count
      // such as 8 would instead run 8, 4 and 2 points in the loop below.
      if (points % 2 != 0) {
	 int n = 1024;
	 double data[] = new double[n*2];
	 double err = test(makeRandom(n, R));
	 System.out.println("n="+n+" => RMS Error="+err);
      }
      for ( ; points % 2 == 0;) {
	 int n = points;
	 points = n / 2;
	 double data[] = new double[n*2];
	 double err = test(makeRandom(n, R));
	 System.out.println("n="+n+" => RMS Error="+err);
      }

      long finish = System.currentTimeMillis();
   }

   public static double[] makeRandom(int n, Random R) {
      double data[] = new double[2*n];
      for (int k=0; k<data.length; k++)
	 data[k] = R.nextDouble();
      return data;
   }
   
   public static final double num_flops(int N) {
      double logN = (double) log2(N);
      // Example: N = 1024 gives (5120 - 2) * 10 + 2 * 1025 = 53230.
      return (5.0*N-2.0)*logN + 2.0*(N+1.0);
   }
   
   public static double test(double data[]) {
      int n=data.length;
      double[] refdata = new double[n];
      System.arraycopy(data,0,refdata,0,n);
      transform(data);
      inverse(data);
      double err = 0.0;
      for (int i=0; i<n; i++) {
	 double diff = data[i]-refdata[i];
	 err += diff*diff;
      }
      double rmse = Math.sqrt(err/((double) n));
      return rmse;
   }
   
   public static void transform(double data[]) {
      transform_internal(data, -1);
   }
   
   protected static void transform_internal(double data[], int isign) {
      if (data.length == 0) 
	 return;
      int n = data.length/2;
      if (n == 1) 
	 return;
      int MaxLog = log2(n);
      bitreverse(data);
      int L = 0;
      int half = 1;
      while (L < MaxLog) {
	 double Ur = 1.0;
	 double Ui = 0.0;
	 // theta is ±pi/half, and s2 = 2 sin^2(theta/2) equals 1 - cos(theta), so the recurrence below
	 // multiplies U by e^(i theta) without calling cos.
	 double theta = 2.0*isign*Math.PI/(2.0*half);
	 double s = Math.sin(theta);
	 double t = Math.sin(theta/2.0);
	 double s2 = 2.0*t*t;
	 // first butterfly of each group uses the unit twiddle factor
	 for (int b=0; b<n; b+=2*half) {
	    int i = 2*b;
	    int j = 2*(b+half);
	    double wdr = data[j];
	    double wdi = data[j+1];
	    // data[j] is written from the old data[i] before data[i] is updated, giving x_i - w x_j
	    // and x_i + w x_j.
	    data[j]     = data[i] - wdr;
	    data[j+1]   = data[i+1] - wdi;
	    data[i]     += wdr;
	    data[i+1]   += wdi;
	 }
	 for (int a=1; a<half; a++) {
	    // advance the twiddle factor by the trigonometric recurrence
	    double tmpr = Ur - s*Ui - s2*Ur;
	    double tmpi = Ui + s*Ur - s2*Ui;
	    Ur = tmpr;
	    Ui = tmpi;
	    for (int b=0; b<n; b+=2*half) {
	       int i = 2*(b+a);
	       int j = 2*(b+a+half);
	       double zr = data[j];
	       double zi = data[j+1];
	       double wdr = Ur*zr - Ui*zi;
	       double wdi = Ur*zi + Ui*zr;
	       data[j]     = data[i] - wdr;
	       data[j+1]   = data[i+1] - wdi;
	       data[i]     += wdr;
	       data[i+1]   += wdi;
	    }
	 }
	 L++;
	 half *= 2;
      }
   }
}
