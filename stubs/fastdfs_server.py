# Stand-in for the FastDFS tracker and storage server, which can't be had here: one loopback port answers both
# for what fastdfs-client-java sends, and keeps the files under DIR. Run: python3 stubs/fastdfs_server.py PORT DIR
import socketserver, struct, sys, uuid
from pathlib import Path


class Handler(socketserver.StreamRequestHandler):
	def handle(self):
		while head := self.rfile.read(10):  # body length, command, status
			body, cmd, status, answer = self.rfile.read(int.from_bytes(head[:8], "big")), head[8], 0, b""
			if cmd == 82:  # quit
				return
			if cmd > 100:  # query store, fetch, update: group, ip, port (, store path index)
				ip, port = self.request.getsockname()
				answer = struct.pack(">16s15sq", b"group1", ip.encode(), port) + b"\0" * (cmd in (101, 104))
			elif cmd == 11:  # upload: store path index, size, extension, bytes
				ext = body[9:15].strip(b"\0").decode()
				name = "M00/00/00/" + uuid.uuid4().hex + ("." + ext if ext else "")
				(file := DIR / name).parent.mkdir(parents=True, exist_ok=True)
				file.write_bytes(body[15:])
				answer = struct.pack("16s", b"group1") + name.encode()
			else:  # 14 download: offset, count, group, name; 12 delete: group, name
				file = DIR / body[32 if cmd == 14 else 16:].decode()
				if not file.is_file():
					status = 2
				elif cmd == 12:
					file.unlink()
				else:
					answer = file.read_bytes()
			self.wfile.write(struct.pack(">qbb", len(answer), 100, status) + answer)


DIR = Path(sys.argv[2])
socketserver.ThreadingTCPServer.allow_reuse_address = True
socketserver.ThreadingTCPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
