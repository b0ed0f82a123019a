-- Prosody configuration for the test XMPP server (stand-in for the app's chat host).
-- Started by stubs/xmpp/start-prosody.sh, which sets XMPP_STUB_DIR (runtime dir: data, pid, log, certificate).
-- Domain chat-service.example (chat.ChatSocketManager.CHAT_DOMAIN), c2s on 127.0.0.1:5222, TLS required,
-- multi-user chat on conference.chat-service.example.

prosodyctl_service_warnings = false
daemonize = true
pidfile = ENV_XMPP_STUB_DIR .. "/prosody.pid"
data_path = ENV_XMPP_STUB_DIR .. "/data"
log = { debug = ENV_XMPP_STUB_DIR .. "/prosody.log" }
certificates = ENV_XMPP_STUB_DIR

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_require_encryption = true
authentication = "internal_hashed"

modules_enabled = {
	"roster"; "saslauth"; "tls"; "disco"; "ping"; "smacks"; "posix";
}
modules_disabled = { "s2s"; "s2s_auth_certs"; "dialback" }

VirtualHost "chat-service.example"
	ssl = {
		certificate = ENV_XMPP_STUB_DIR .. "/chat-service.example.crt";
		key = ENV_XMPP_STUB_DIR .. "/chat-service.example.key";
	}

Component "conference.chat-service.example" "muc"
	muc_room_locking = false
