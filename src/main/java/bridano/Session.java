/*
 * Logs in to the account's XMPP server over a plain socket on port 5222, registering the account
 * in band first for a new Adventure account: SASL PLAIN, resource binding, presence. The
 * server's answers are read until they hold an expected marker; there is no XML parser.
 */
package bridano;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

final class Session implements Runnable
{
	private InputStream in;
	private OutputStream out;

	public void run()
	{
		try
		{
			String user = Settings.login, domain = Settings.service.equals( "Google Talk" ) ? "gmail.com" :
				Settings.service.equals( "Gizmo Project" ) ? "chat.gizmoproject.com" : "jabber.web.id";
			int at = user.indexOf( '@' );

			if( at >= 0 )
			{
				domain = user.substring( at + 1 );
				user = user.substring( 0, at );
			}

			String server = Launcher.instance.getAppProperty( "Server" );
			StreamConnection connection = (StreamConnection) Connector.open( "socket://" + ( server == null ? domain : server ) + ":5222" );

			in = connection.openInputStream();
			out = connection.openOutputStream();
			open( domain );

			boolean register = Settings.service.equals( "Register new Adventure account" );

			if( register )
			{
				send( "<iq type='set' id='reg'><query xmlns='jabber:iq:register'><username>" + user +
					"</username><password>" + Settings.password + "</password></query></iq>" );
				check( "'result'", "'error'", 8 );
			}
			send( "<auth xmlns='urn:ietf:params:xml:ns:xmpp-sasl' mechanism='PLAIN'>" +
				Util.base64( ( "\0" + user + "\0" + Settings.password ).getBytes( "UTF-8" ) ) + "</auth>" );
			check( "<success", "<failure", 10 );
			open( domain );
			send( "<iq type='set' id='bind'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><resource>Adventure</resource></bind></iq>" );

			String answer = check( "</jid>", "'error'", 10 );

			send( "<presence/>" );
			Settings.sessionState = answer.substring( answer.indexOf( "<jid>" ) + 5, answer.indexOf( "</jid>" ) );
			if( register )
				Settings.service = "Adventure";
			Settings.save();
			Launcher.instance.showState( Settings.sessionState );
		}
		catch( Exception e )
		{
			Launcher.instance.showFailure( e.getMessage() );
		}
	}

	private void open( String domain ) throws IOException
	{
		send( "<?xml version='1.0'?><stream:stream to='" + domain +
			"' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>" );
		check( "</stream:features>", "</stream:stream>", 10 );
	}

	private void send( String xml ) throws IOException
	{
		out.write( xml.getBytes( "UTF-8" ) );
		out.flush();
	}

	/**
	 * Reads until the answer holds the marker or the refusal; a refusal fails with text refusedId.
	 */
	private String check( String marker, String refusal, int refusedId ) throws IOException
	{
		StringBuffer answer = new StringBuffer();

		while( answer.toString().indexOf( marker ) < 0 )
		{
			int c = answer.toString().indexOf( refusal ) < 0 ? in.read() : -1;

			if( c < 0 )
				throw new IOException( Strings.get( refusedId ) );
			answer.append( (char) c );
		}
		return answer.toString();
	}
}
