/*
 * The MIDlet: the account setup until a session is made, else connecting; a menu titled with the state.
 */
package bridano;

import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;

public final class Launcher extends MIDlet implements CommandListener
{
	/**
	 * Set in startApp; other classes reach the MIDlet and its menu through it.
	 */
	static Launcher instance;
	ScreenManager screens;
	final List menu = new List( "", List.IMPLICIT );

	protected void startApp()
	{
		// startApp also runs when the MIDlet resumes, and returning here keeps the screens already
		// built.
		if( screens != null )
			return;

		instance = this;
		// Settings must load first so that the saved language picks the texts.
		Settings.load();
		Strings.setLanguage( Settings.language );
		screens = new ScreenManager( Display.getDisplay( this ) );
		menu.setTitle( Strings.get( 7 ) );
		menu.setCommandListener( this );
		// An empty session state means no login has succeeded yet, so the first-time account form
		// opens; otherwise a connection starts at once.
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
		// commandAction tells the entries apart by index: 0 opens the account form, any other
		// exits.
		menu.append( Strings.get( 112 ), null );
		menu.append( Strings.get( 45 ), null );
		screens.show( menu );
	}

	void showState( String state, String failure )
	{
		menu.setTitle( state );
		showMenu();
		// A failure reopens the account form with the failure text, and it returns to this menu.
		if( failure != null )
			new AccountForm( screens, failure, false ).show( menu );
	}

	/**
	 * The title shows text 5 while a new Session thread connects; Session calls showState again
	 * when it succeeds or fails.
	 */
	static void start()
	{
		instance.showState( Strings.get( 5 ), null );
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
