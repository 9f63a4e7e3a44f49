/*
 * A text field with a hint and a message line; fire edits it in a TextBox.
 */
package bridano;

import javax.microedition.lcdui.*;

final class InputItem extends FormItem implements CommandListener
{
	final String label;
	final int constraints;
	/**
	 * The hint is drawn in grey while text is empty; message goes on a line under the box in
	 * messageColor.
	 */
	String text, hint = "", message = "";
	int messageColor;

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
		String shown = text.length() == 0 ? hint : text;

		// Password fields show one star per character, up to 18.
		if( ( constraints & TextField.PASSWORD ) != 0 )
			shown = "******************".substring( 0, Math.min( 18, text.length() ) );

		// top is the box's upper edge below the label; the box is at least one font line tall,
		// plus 2 pixels of padding above and below the text.
		int top = drawText( g, label, x, y, width, 0, 0 ) + y,
			height = Math.max( font.getHeight(), drawText( g, shown, x + 2, top + 2, width - 4, text.length() == 0 ? 0x909090 : 0, 0 ) ) + 4;

		g.setColor( focused ? 0x305080 : 0xc0c0c0 );
		g.drawRect( x, top, width - 1, height - 1 );
		// The returned height covers label, box and message plus a 2-pixel gap.
		return top + height - y + drawText( g, message, x, top + height, width, messageColor, 0 ) + 2;
	}

	boolean keyPressed( int action )
	{
		if( action != Canvas.FIRE )
			return false;

		// Editing happens in a system TextBox of up to 256 characters with this item's
		// constraints; its OK and Back commands come back to commandAction.
		TextBox box = new TextBox( label, text, 256, constraints );

		box.addCommand( new Command( Strings.get( 3 ), Command.OK, 1 ) );
		box.addCommand( new Command( Strings.get( 1 ), Command.BACK, 1 ) );
		box.setCommandListener( this );
		form.getScreenManager().show( box );
		return true;
	}

	public void commandAction( Command c, Displayable box )
	{
		// Only OK takes the edited text and sends the change; Back drops it, and either command
		// returns to the form.
		if( c.getCommandType() == Command.OK )
		{
			text = ( (TextBox) box ).getString();
			changed();
		}
		form.getScreenManager().show( form );
	}
}
