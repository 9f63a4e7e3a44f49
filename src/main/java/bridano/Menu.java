/*
 * A form's menu of commands; the left soft key's command becomes its first entry.
 */
package bridano;

import java.util.Vector;
import javax.microedition.lcdui.*;

final class Menu implements CommandListener
{
	final BaseForm form;
	/**
	 * Entry i of the list runs the command at index i of commands, so both must be appended
	 * together.
	 */
	final List list = new List( Strings.get( 2 ), List.IMPLICIT );
	final Vector commands = new Vector();

	Menu( BaseForm form )
	{
		this.form = form;
		list.addCommand( new Command( Strings.get( 1 ), Command.BACK, 1 ) );
		list.setCommandListener( this );
	}

	void addEntry( int command, int labelId, boolean selected, int iconId )
	{
		// Adding an entry makes the form's left soft key label 2; a left key that had another
		// non-zero label is first moved into the menu as its first entry, and that recursive call
		// sees label 2 and stops.
		int leftLabel = form.labels[1];

		form.labels[1] = 2;
		if( leftLabel != 2 && leftLabel != 0 )
			addEntry( form.commands[1], leftLabel, false, 0 );
		commands.addElement( new Integer( command ) );
		list.append( Strings.get( labelId ), Icons.get( iconId ) );
		if( selected )
			list.setSelectedIndex( commands.size() - 1, true );
	}

	void show()
	{
		form.getScreenManager().show( list );
	}

	public void commandAction( Command c, Displayable d )
	{
		// The form is shown before the command runs, so a handler can put another screen over it;
		// Back only returns.
		form.getScreenManager().show( form );
		if( c == List.SELECT_COMMAND )
			form.handleCommand( ( (Integer) commands.elementAt( list.getSelectedIndex() ) ).intValue() );
	}
}
