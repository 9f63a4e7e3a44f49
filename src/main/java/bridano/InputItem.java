/*
 * A labelled text field with a grey hint while empty and a message line under it. Fire edits the
 * text in a TextBox; OK keeps it and raises event 12.
 */
package bridano;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

final class InputItem extends FormItem implements CommandListener
{
	private final String label;
	private final int constraints;
	private String text, hint = "", message = "";
	private int messageColor;

	InputItem( BaseForm form, String label, String text, int constraints )
	{
		super( form );
		this.label = label;
		this.text = text;
		this.constraints = constraints;
	}

	void setText( String text )
	{
		this.text = text;
	}

	String getString()
	{
		return text;
	}

	void setHint( String hint )
	{
		this.hint = hint;
	}

	void setMessage( String message )
	{
		this.message = message;
	}

	void setMessageColor( int color )
	{
		messageColor = color;
	}

	int paint( Graphics g, int x, int y, int width, boolean focused )
	{
		int top = y;
		StringBuffer shown = new StringBuffer( text );

		if( ( constraints & TextField.PASSWORD ) != 0 )
			for( int i = 0; i < text.length(); i++ )
				shown.setCharAt( i, '*' );
		y += drawText( g, label, x, y, width, 0, 0 );
		int height = Math.max( font.getHeight(),
			drawText( g, text.length() == 0 ? hint : shown.toString(), x + 2, y + 2, width - 4, text.length() == 0 ? 0x909090 : 0, 0 ) ) + 4;
		g.setColor( focused ? 0x305080 : 0xc0c0c0 );
		g.drawRect( x, y, width - 1, height - 1 );
		y += height;
		return y - top + drawText( g, message, x, y, width, messageColor, 0 ) + 2;
	}

	boolean keyPressed( int action )
	{
		if( action != Canvas.FIRE )
			return false;

		TextBox box = new TextBox( label, text, 256, constraints );
		box.addCommand( new Command( Strings.get( 3 ), Command.OK, 1 ) );
		box.addCommand( new Command( Strings.get( 1 ), Command.BACK, 1 ) );
		box.setCommandListener( this );
		form.getScreenManager().show( box );
		return true;
	}

	public void commandAction( Command c, Displayable d )
	{
		form.getScreenManager().show( form );
		if( c.getCommandType() == Command.OK )
		{
			text = ( (TextBox) d ).getString();
			raise( 12 );
		}
	}
}
