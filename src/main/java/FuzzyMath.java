/**
 * coreOf turns values within 1.0E-9 of zero into exactly 0.0.
 */
public class FuzzyMath {
 public FuzzyMath(){
  super();
 }
 static final double MATH_GRAIN=1.0E-9;
 public static double coreOf(double value){
  if(Math.abs(value)<=MATH_GRAIN){
   return 0.0;
  }
  return value;
 }
}
