/*
 * The account and the user's choices, kept in one record of the record store "settings".
 */
package bridano;

import java.io.*;
import javax.microedition.rms.RecordStore;

final class Settings
{
	/**
	 * Defaults until load; load and save keep these six strings in the same order.
	 */
	static String login = "", password = "", phone = "", service = "", language = "en", sessionState = "";
	static boolean autoSelectLanguage = true;
	static int fontSetting = 1;

	static void load()
	{
		try
		{
			// Record 1 is the one save adds first; a missing store or record throws, and the
			// fields keep their defaults or what was read before the error.
			DataInputStream in = new DataInputStream( new ByteArrayInputStream(
				RecordStore.openRecordStore( "settings", true ).getRecord( 1 ) ) );

			// This order must match save's.
			login = in.readUTF();
			password = in.readUTF();
			phone = in.readUTF();
			service = in.readUTF();
			language = in.readUTF();
			sessionState = in.readUTF();
		}
		catch( Exception e )
		{
		}
	}

	static void save()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream( bytes );

			out.writeUTF( login );
			out.writeUTF( password );
			out.writeUTF( phone );
			out.writeUTF( service );
			out.writeUTF( language );
			out.writeUTF( sessionState );

			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore( "settings", true );

			// The first save adds record 1 and later saves overwrite it; any error is dropped and
			// leaves the store as it was.
			if( store.getNumRecords() == 0 )
				store.addRecord( data, 0, data.length );
			else
				store.setRecord( 1, data, 0, data.length );
		}
		catch( Exception e )
		{
		}
	}
}
