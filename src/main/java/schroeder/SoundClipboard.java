/*
 * Single shared slot for one SoundModel, reached through a lazy singleton; put replaces the model
 * and returns the previous one, null before the first put.
 */
package schroeder;

/**
 * One clipboard for all sound windows
 */

public class SoundClipboard 
{
  SoundModel model_ = null;
  
  static private SoundClipboard instance_ = null;
  
  private SoundClipboard() {}
  
  public SoundModel get() 
  {
    return model_;
  }
  
  static public SoundClipboard instance()
  {
    if ( instance_ == null )
      instance_ = new SoundClipboard();
    return instance_;  
  }
  
  public SoundModel put( SoundModel model )
  {
    SoundModel old = model_;
    model_ = model;
    return old;
  }
}
