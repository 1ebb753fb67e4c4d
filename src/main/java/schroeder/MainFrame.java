package schroeder;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/** The main window of the sound editor. */

public class MainFrame extends JFrame
{
	private static MainFrame instance_ = null;
	
	private JMenu windowsMenu_ = new JMenu( "Windows" );

	private MainFrame()
	{
		super( "Schroeder" );
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		getContentPane().add( MainPanel.instance() );
		setSize( 640, 480 );
	}
	
	/** Fills the menus; their actions look at the frame, so it must exist first. */
	private void createMenus()
	{
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu( "File" );
		file.setMnemonic('f');
		file.add( OpenAction.instance() );
		file.add( SaveAction.instance() );
		bar.add( file );
		JMenu edit = new JMenu( "Edit" );
		edit.setMnemonic('e');
		edit.add( SelectAllAction.instance() );
		edit.add( SelectNoneAction.instance() );
		edit.add( CopyAction.instance() );
		bar.add( edit );
		bar.add( SoundMenu.instance() );
		windowsMenu_.setMnemonic('w');
		bar.add( windowsMenu_ );
		setJMenuBar( bar );
		JToolBar tools = new JToolBar();
		tools.add( SoundInfoView.instance() );
		getContentPane().add( tools, java.awt.BorderLayout.NORTH );
	}
	
	/** Lists a SelectWindowAction for each open window. */
	public void updateWindowsMenu()
	{
		windowsMenu_.removeAll();
		SoundWindow[] windows = Desktop.instance().getWindows();
		for ( int i = 0; i < windows.length; i++ )
			windowsMenu_.add( new SelectWindowAction( windows[i].getTitle(), windows[i] ) );
	}
	
	/** Opens the WAV file f in a new window; null when it cannot be read. */
	public SoundWindow open( File f )
	{
		SoundFileAdapter adapter = new WavFileAdapter();
		adapter.setFile( f );
		SoundModel model = adapter.createSoundFromFile();
		if ( model == null )
			return null;
		SoundWindow window = new SoundWindow( f.getName(), model );
		Desktop.instance().addWindow( window );
		return window;
	}
	
	/** Saves window's sound to the WAV file f. */
	public boolean save( SoundWindow window, File f )
	{
		SoundFileAdapter adapter = new WavFileAdapter();
		adapter.setFile( f );
		if ( !adapter.createFileFromSound( window.getModel() ) )
			return false;
		window.setTitle( f.getName() );
		updateWindowsMenu();
		return true;
	}
	
	static public MainFrame instance()
	{
		if (instance_ == null) {
			instance_ = new MainFrame();
			instance_.createMenus();
		}
		return instance_;
	}

	/** Starts the editor, opening the sound files named on the command line. */
	public static void main( final String[] args )
	{
		SwingUtilities.invokeLater( new Runnable() {
			public void run()
			{
				MainFrame.instance().setVisible( true );
				for ( int i = 0; i < args.length; i++ )
					MainFrame.instance().open( new File( args[i] ) );
			}
		} );
	}
}
