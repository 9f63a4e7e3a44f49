/*
 * The world's country calling codes, from /codes.txt: lines "code country".
 */
package bridano;

import java.util.*;

final class PhoneCodes
{
	/**
	 * Keys are codes without the "+", values are country names.
	 */
	static final Hashtable countries = Strings.read( "/codes.txt" );

	static String getCountryCode( String number )
	{
		String found = "";

		// The longest code the number starts with wins; e.g. "+79161234567" matches "+7"; no match
		// returns "".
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
		// Expects the code with its leading "+", as getCountryCode returns it.
		return (String) countries.get( code.substring( 1 ) );
	}
}
