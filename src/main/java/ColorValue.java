/**
 * A value built with code 5 that holds red, green and blue as doubles plus an int alpha. toString
 * prints only the three channels.
 */
final class ColorValue extends Value {
  protected final double red;
  protected final double green;
  protected final double blue;
  protected final int alpha;

  protected ColorValue(double red, double green, double blue, int alpha) {
    super(5);
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }

  public String toString() {
    return "color(" + red + ", " + green + ", " + blue + ")";
  }
}
