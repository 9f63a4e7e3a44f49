/*
 * The world's country calling codes and their countries, from /codes.txt: lines "code country".
 */
package bridano;

import java.util.Enumeration;
import java.util.Hashtable;

final class PhoneCodes
{
	private static final Hashtable countries = Strings.read( "/codes.txt" );

	/**
	 * The longest "+code" that starts the normalized number, or "" where none does.
	 */
	static String getCountryCode( String number )
	{
		String found = "";

		for( Enumeration codes = countries.keys(); codes.hasMoreElements(); )
		{
			String code = "+" + codes.nextElement();

			if( number.startsWith( code ) && code.length() > found.length() )
				found = code;
		}
		return found;
	}

	static String getCountryName( String code )
	{
		String name = (String) countries.get( code.substring( 1 ) );

		return name == null ? "" : name;
	}
}
