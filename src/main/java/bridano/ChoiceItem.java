/*
 * A labelled choice of options, each with an icon. Left, right and fire step through the options
 * and raise event 12.
 */
package bridano;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class ChoiceItem extends FormItem
{
	private final String label;
	private final Vector options = new Vector(), icons = new Vector();
	private int selected;

	ChoiceItem( BaseForm form, String label )
	{
		super( form );
		this.label = label;
	}

	void addOption( String option, Image icon )
	{
		options.addElement( option );
		icons.addElement( icon );
	}

	void select( String option )
	{
		if( options.indexOf( option ) >= 0 )
			selected = options.indexOf( option );
	}

	String getSelected()
	{
		return (String) options.elementAt( selected );
	}

	boolean keyPressed( int action )
	{
		if( action != Canvas.LEFT && action != Canvas.RIGHT && action != Canvas.FIRE )
			return false;

		selected = ( selected + ( action == Canvas.LEFT ? options.size() - 1 : 1 ) ) % options.size();
		raise( 12 );
		return true;
	}

	int paint( Graphics g, int x, int y, int width, boolean focused )
	{
		int top = y + drawText( g, label, x, y, width, 0, 0 );

		g.drawImage( (Image) icons.elementAt( selected ), x, top, Graphics.TOP | Graphics.LEFT );
		return top - y + drawText( g, "< " + getSelected() + " >", x + 14, top, width - 14, focused ? 0x305080 : 0, 0 ) + 2;
	}
}
