import java.io.BufferedOutputStream;
import java.io.File;

/**
 * Runs the stack operators: dup and print a number, make a color from three numbers and print it,
 * then raytrace to the file named by the argument (default scene.dump), and finally print on an
 * empty stack, which is an error.
 */
public class StackExample {
  public static void main(String[] args) {
    BufferedOutputStream out = new BufferedOutputStream(System.out);
    DupOp dup = new DupOp();
    PrintOp print = new PrintOp();
    print.stream = out;
    print.outStream = out;
    ColorOp color = new ColorOp();
    RaytraceOp raytrace = new RaytraceOp();

    StackCell stack = dup.wrapExpr(new StackCell(new RealValue(2.5), null));
    stack = print.wrapExpr(stack);
    stack = print.wrapExpr(stack);
    stack = color.wrapExpr(new StackCell(new RealValue(1), new StackCell(new RealValue(0.5), new StackCell(new RealValue(0), null))));
    print.wrapExpr(stack);
    String name = args.length > 0 ? args[0] : "scene.dump";
    raytrace.wrapExpr(new StackCell(new StringValue(name), stack));
    System.out.println("wrote " + name + ", " + new File(name).length() + " bytes");
    try {
      print.wrapExpr((StackCell) null);
    } catch (IllegalArgumentException e) {
      System.out.println("error: " + e.getMessage());
    }
  }
}
