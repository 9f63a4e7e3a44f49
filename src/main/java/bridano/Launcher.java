/*
 * The MIDlet. It loads the settings, opens the account setup until a session has been made, else
 * connects; its menu shows the connection state and offers the account setup and exit.
 */
package bridano;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public final class Launcher extends MIDlet implements CommandListener
{
	static Launcher instance;
	ScreenManager screens;
	final List menu = new List( "", List.IMPLICIT );

	protected void startApp()
	{
		if( screens != null )
			return;

		instance = this;
		Settings.load();
		Strings.setLanguage( Settings.language );
		screens = new ScreenManager( Display.getDisplay( this ) );
		menu.setTitle( Strings.get( 7 ) );
		menu.setCommandListener( this );
		if( Settings.sessionState.length() == 0 )
			new AccountForm( screens, "", true ).show( null );
		else
			start();
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp( boolean unconditional )
	{
	}

	void showMenu()
	{
		menu.deleteAll();
		menu.append( Strings.get( 112 ), null );
		menu.append( Strings.get( 45 ), null );
		screens.show( menu );
	}

	void showState( String state )
	{
		menu.setTitle( state );
		showMenu();
	}

	/**
	 * The session failed: offline, and the account setup again with the reason on top.
	 */
	void showFailure( String reason )
	{
		showState( Strings.get( 7 ) );
		new AccountForm( screens, reason, false ).show( menu );
	}

	static void start()
	{
		instance.showState( Strings.get( 5 ) );
		new Thread( new Session() ).start();
	}

	public void commandAction( Command c, Displayable d )
	{
		if( menu.getSelectedIndex() == 0 )
			new AccountForm( screens, "", false ).show( menu );
		else
			Platform.exit();
	}
}
