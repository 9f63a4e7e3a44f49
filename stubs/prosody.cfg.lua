-- This machine's XMPP server: Debian's prosody, run from the project folder as
-- `prosody --config stubs/prosody.cfg.lua`, with registration and plain login.
run_as_root = true
data_path = "target/xmpp"
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
modules_enabled = { "saslauth", "register" }
allow_registration = true
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
VirtualHost "jabber.web.id"
VirtualHost "gmail.com"
VirtualHost "chat.gizmoproject.com"
