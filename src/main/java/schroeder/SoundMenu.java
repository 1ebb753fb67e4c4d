/*
 * Builds the Sound menu once through a lazily created singleton. It adds the shared action
 * instances for playback, sample format and channel editing, split into three groups by
 * separators. Each add returns the created item, which then gets its mnemonic, accelerator or
 * icon.
 */
package schroeder;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/** The Sound menu of the MainFrame. */

public class SoundMenu extends JMenu
{	
	private static SoundMenu instance_ = null;

	private SoundMenu()
	{
		super( "Sound", true );
		this.setMnemonic('s');
		
		JMenuItem stopItem = this.add( StopAction.instance() );
		stopItem.setMnemonic('s');
		// Ctrl+period triggers StopAction; Ctrl+P, Ctrl+L and Ctrl+semicolon follow for the three
		// play items.
		stopItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_PERIOD, ActionEvent.CTRL_MASK ) );
				
		JMenuItem playItem = this.add( PlayAction.instance() );
		playItem.setMnemonic('p');
		playItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_P, ActionEvent.CTRL_MASK ) );

		JMenuItem playSelItem = this.add( PlaySelectionAction.instance() );
		playSelItem.setMnemonic('l');
		playSelItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_L, ActionEvent.CTRL_MASK ) );
		
		JMenuItem pasteItem = this.add( PlayClipboardAction.instance() );
		pasteItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_SEMICOLON, ActionEvent.CTRL_MASK ) );
		
		JMenuItem loopItem = this.add( LoopAction.instance() );
		// LoopAction is handed its own menu item, so the action can reach that item later.
		LoopAction.instance().setMenuItem(loopItem);
		loopItem.setMnemonic('o');
		
		this.add( new JSeparator() );
		AbstractButton sampRItem= this.add( SampleRateAction.instance() );
		// The icon is set on the item itself rather than on the action.
		sampRItem.setIcon( ImageIconFactory.instance().getImageIcon("/images/blank.gif"));
		sampRItem.setMnemonic('r');
		
		AbstractButton sampSItem= this.add( SampleSizeAction.instance() );
		sampSItem.setIcon( ImageIconFactory.instance().getImageIcon("/images/blank.gif"));
		sampSItem.setMnemonic('i');
		
		this.add( new JSeparator() );
		// Mnemonics are set directly on the returned items, with no references kept.
		this.add( SplitChannelsAction.instance() ).setMnemonic('t');
		this.add( JoinChannelsAction.instance()  ).setMnemonic('j');
		this.add( AddChannelAction.instance()    ).setMnemonic('a');
	}
	
	static public SoundMenu instance()
	{
		if (instance_==null)
			instance_ = new SoundMenu();
		return instance_;
	}
}
