/*
 * A full-screen canvas with a caption and soft keys (1 left, 2 right, 3 fire) that send commands.
 */
package bridano;

import javax.microedition.lcdui.*;

abstract class Screen extends Canvas
{
	final ScreenManager screens;
	/**
	 * Displayable that closeScreen and dismiss return to.
	 */
	Displayable previous;
	String caption = "";
	int layout = Graphics.LEFT;
	/**
	 * Indexed by soft key position, 1 left, 2 right, 3 fire; label 0 means the key is off.
	 */
	final int[] commands = new int[4], labels = new int[4];
	Font font;
	/**
	 * Key under which dismiss stores its result in Dialogs.
	 */
	int dialogId;

	Screen( ScreenManager screens )
	{
		this.screens = screens;
		setFullScreenMode( true );
	}

	ScreenManager getScreenManager()
	{
		return screens;
	}

	void setParentScreen( Screen parent )
	{
		previous = parent;
	}

	void setCaption( String caption )
	{
		this.caption = caption;
	}

	void setLayoutMode( int anchor )
	{
		layout = anchor;
	}

	void addSoftKey( int command, int labelId, int position )
	{
		commands[position] = command;
		labels[position] = labelId;
	}

	void show( Displayable previous )
	{
		this.previous = previous;
		screens.show( this );
	}

	void closeScreen()
	{
		// The earlier screen is shown first, then told of the return, so its onReturn runs while
		// it is current.
		if( previous != null )
			screens.show( previous );
		if( previous instanceof Screen )
			( (Screen) previous ).onReturn();
	}

	void dismiss( boolean back, int result )
	{
		// The result is stored before closing so the returning screen's onReturn can read it with
		// Dialogs.lastResult.
		Dialogs.setResult( dialogId, result );
		if( back && previous != null )
			closeScreen();
		else
			Launcher.instance.showMenu();
	}

	void finish()
	{
		dismiss( false, 0 );
	}

	/**
	 * By default only the right soft key's command does anything: it closes the screen.
	 */
	public void handleCommand( int command )
	{
		if( command == commands[2] )
			closeScreen();
	}

	public void onReturn()
	{
	}

	public void applyTheme()
	{
		// The font is fetched each time the screen is shown, so a changed font setting applies on
		// the next show.
		font = Util.getFont( Settings.fontSetting );
		repaint();
	}

	void softKey( int position )
	{
		// A position without a label sends nothing.
		if( labels[position] != 0 )
			handleCommand( commands[position] );
	}
}
