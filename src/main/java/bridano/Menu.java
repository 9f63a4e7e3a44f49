/*
 * A form's menu: a list of commands with icons, opened by the left soft key. The first entry takes
 * over the command that the left soft key had, and the key becomes "Menu".
 */
package bridano;

import java.util.Vector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

final class Menu implements CommandListener
{
	private final BaseForm form;
	private final List list = new List( "", List.IMPLICIT );
	private final Vector commands = new Vector();

	Menu( BaseForm form )
	{
		this.form = form;
		list.setCommandListener( this );
	}

	void addEntry( int command, int labelId, boolean selected, int iconId )
	{
		int leftLabel = form.labels[1];

		if( leftLabel != 2 )
		{
			form.labels[1] = 2;
			list.setTitle( Strings.get( 2 ) );
			list.addCommand( new Command( Strings.get( 1 ), Command.BACK, 1 ) );
			if( leftLabel != 0 )
				addEntry( form.commands[1], leftLabel, false, 0 );
		}

		commands.addElement( new Integer( command ) );
		list.append( Strings.get( labelId ), Icons.get( iconId ) );
		if( selected )
			list.setSelectedIndex( commands.size() - 1, true );
	}

	int size()
	{
		return commands.size();
	}

	void show()
	{
		form.getScreenManager().show( list );
	}

	public void commandAction( Command c, Displayable d )
	{
		form.getScreenManager().show( form );
		if( c == List.SELECT_COMMAND )
			form.handleCommand( ( (Integer) commands.elementAt( list.getSelectedIndex() ) ).intValue() );
	}
}
