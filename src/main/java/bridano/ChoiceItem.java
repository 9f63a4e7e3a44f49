/*
 * A choice of options; left, right and fire step through them.
 */
package bridano;

import java.util.Vector;
import javax.microedition.lcdui.*;

final class ChoiceItem extends FormItem
{
	final String label;
	final Vector options = new Vector();
	/**
	 * Index into options; 0 until select or a key changes it.
	 */
	int selected;

	ChoiceItem( BaseForm form, String label )
	{
		super( form );
		this.label = label;
	}

	/**
	 * Only the text is kept; the icon is not stored.
	 */
	void addOption( String option, Image icon )
	{
		options.addElement( option );
	}

	void select( String option )
	{
		// A text that is not among the options leaves the selection as it is.
		if( options.contains( option ) )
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

		// LEFT adds size-1, which modulo size steps back one place; RIGHT and FIRE step forward,
		// both wrapping; e.g. with 3 options at 0, LEFT gives (0+2)%3 = 2.
		selected = ( selected + ( action == Canvas.LEFT ? options.size() - 1 : 1 ) ) % options.size();
		changed();
		return true;
	}

	int paint( Graphics g, int x, int y, int width, boolean focused )
	{
		int top = y + drawText( g, label, x, y, width, 0, 0 );

		// The label line, then the value in "< >" coloured when focused; the returned height adds
		// a 2-pixel gap below.
		return top - y + drawText( g, "< " + getSelected() + " >", x, top, width, focused ? 0x305080 : 0, 0 ) + 2;
	}
}
