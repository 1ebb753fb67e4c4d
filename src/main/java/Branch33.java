/**
 * Delegates to Kernel.branch with its next step, its rule and the fixed codes 33 and 32.
 */
final class Branch33 extends Step {
 protected Branch33(){
 }
 protected Step next;
 protected Rule rule;
 protected final World run(World world){
  return Kernel.branch(next,rule,33,32,world);
 }
}
