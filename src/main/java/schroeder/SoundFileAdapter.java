package schroeder;

import java.io.File;

import javax.swing.JOptionPane;

/**
 * Defines the interface by which instances of sound file handlers communicate
 * with the main Schroeder code.
 */

public abstract class SoundFileAdapter
{
  /** The file from which this sound was read */
  protected File f_ = null;
 
  /** Initiates the creation of a SoundModel from the data read from this file. */
  abstract public SoundModel createSoundFromFile();
  
  /** Initiates the creation of a file of some type from the given sound model */
  abstract public boolean createFileFromSound(SoundModel model);
  
  /** Returns the the File from which this sound was read. */
  public File getFile() 
  { 
    return f_;  
  }

  /** Assigns a file to this sound */
  public void setFile( File f ) 
  { 
    f_ = f;  
  }
  
  /** Returns a description string for this file adapter. */
  abstract public String getDescription();
  
  /** Returns the file extension for this file format (not including the '.') */
  abstract public String getFileExtension();
  
  public String getInfo() { return null; }
  
  public void alertUnsupportedFileFormat() {
    JOptionPane.showMessageDialog( MainPanel.instance(),"File format not supported.", "Unable to open file", JOptionPane.ERROR_MESSAGE);
  }
}
