/*
 * The icons. The art is missing: each is a blank 12x12 placeholder.
 */
package bridano;

import javax.microedition.lcdui.Image;

final class Icons
{
	static Image get( int id )
	{
		return Image.createImage( 12, 12 );
	}
}
