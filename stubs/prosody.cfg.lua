-- The XMPP server for this machine: Debian's prosody, run in the foreground as
-- `prosody --config stubs/prosody.cfg.lua` from the project folder. It hosts the
-- services' domains on 127.0.0.1 with in-band registration and plain login.
run_as_root = true
daemonize = false
data_path = "target/xmpp"
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
modules_enabled = { "saslauth", "register" }
allow_registration = true
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
log = { info = "*stdout" }
VirtualHost "jabber.web.id"
VirtualHost "gmail.com"
VirtualHost "chat.gizmoproject.com"
