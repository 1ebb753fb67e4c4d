/**
 * Delegates to Kernel.branch with its next step, its rule and the fixed codes 32 and 31.
 */
final class Branch32 extends Step {
 protected Branch32(){
 }
 protected Step next;
 protected Rule rule;
 protected final World run(World world){
  return Kernel.branch(next,rule,32,31,world);
 }
}
