final class Stage38 extends Step {
 protected Stage38(){
 }
 protected Step next;
 protected Transform leftTransform;
 protected Transform rightTransform;
 protected Transform midTransform;
 protected Transform baseTransform;
 protected Vec3 base0;
 protected Vec3 base1;
 protected Vec3 base2;
 protected Vec3 base3;
 protected Vec3 base4;
 protected Vec3 left0;
 protected Vec3 left1;
 protected Vec3 left2;
 protected Vec3 left3;
 protected Vec3 left4;
 protected Vec3 left5;
 protected Vec3 left6;
 protected Vec3 left7;
 protected Vec3 left8;
 protected Vec3 left9;
 protected Vec3 right0;
 protected Vec3 right1;
 protected Vec3 right2;
 protected Vec3 right3;
 protected Vec3 right4;
 protected Vec3 right5;
 protected Vec3 right6;
 protected Vec3 right7;
 protected Vec3 right8;
 protected Vec3 right9;
 protected Context context;
 // Hands the captured state to the kernel with this stage's pair of codes.
 protected final World run(World world){
  // The codes are this stage's number and the one after it, 38 and 39. The left, right and base
  // vectors go in index order, and that positional order must match Kernel.advance.
  return Kernel.advance(next,leftTransform,left0,left1,left2,left3,left4,left5,left6,left7,left8,left9,rightTransform,right0,right1,right2,right3,right4,right5,right6,right7,right8,right9,midTransform,context,baseTransform,base0,base1,base2,base3,base4,38,39,world);
 }
}
