/*
 * A full-screen canvas with a caption bar on top and a bar of soft key labels below. Soft keys
 * (left, right, fire) send their commands to handleCommand; a screen remembers the one it was
 * shown over and goes back to it when closed.
 */
package bridano;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

abstract class Screen extends Canvas
{
	private final ScreenManager screens;
	private Displayable previous;
	private String caption = "";
	private int layout = Graphics.LEFT;
	final int[] commands = new int[4], labels = new int[4];
	Font font = Font.getDefaultFont();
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
		if( previous == null )
			return;

		screens.show( previous );
		if( previous instanceof Screen )
			( (Screen) previous ).onReturn();
	}

	void dismiss( boolean back, int result )
	{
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
		font = Util.getFont( Settings.fontSetting );
		repaint();
	}

	void softKey( int position )
	{
		if( labels[position] != 0 )
			handleCommand( commands[position] );
	}

	void keyEvent( int key )
	{
		if( getGameAction( key ) == FIRE )
			softKey( 3 );
	}

	protected void keyPressed( int key )
	{
		if( key == -6 || key == -7 )
			softKey( key == -6 ? 1 : 2 );
		else
			keyEvent( key );

		repaint();
	}

	abstract void paintContent( Graphics g, int top, int height );

	protected void paint( Graphics g )
	{
		int w = getWidth(), h = getHeight(), bar = font.getHeight() + 2;

		g.setColor( 0xffffff );
		g.fillRect( 0, 0, w, h );
		g.setClip( 0, bar, w, h - 2 * bar );
		paintContent( g, bar, h - 2 * bar );
		g.setClip( 0, 0, w, h );
		g.setColor( 0x305080 );
		g.fillRect( 0, 0, w, bar );
		g.fillRect( 0, h - bar, w, bar );
		g.setColor( 0xffffff );
		g.setFont( font );
		g.drawString( caption, layout == Graphics.HCENTER ? w / 2 : 2, 1, Graphics.TOP | layout );
		g.drawString( Strings.get( labels[1] ), 2, h - bar + 1, Graphics.TOP | Graphics.LEFT );
		g.drawString( Strings.get( labels[2] ), w - 2, h - bar + 1, Graphics.TOP | Graphics.RIGHT );
		g.drawString( Strings.get( labels[3] ), w / 2, h - bar + 1, Graphics.TOP | Graphics.HCENTER );
	}
}
