/**
 * Each constructor call adds one to the static count shared by all instances.
 */
class Fruit {
 int seeds;
 int color;
 static int count;
 Fruit(){
  super();
  count=count+1;
 }
}
