#!/usr/bin/env python3
"""Stand-in for the two outside servers of Operation Barbarossa (not the real servers).

game-server.example:   cob_version.txt, cob_version_lite.txt (first line the latest version code,
                       second line the message number), cob_msg.txt (the developer message),
                       hof_update.php (stores a Hall of Fame entry), hof_download.php (the stored list).
crash-reports.example: bugreport.php (keeps each posted crash report).

The app reaches it as an HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the URLs
in the code stay as they are. ACRA's Apache HTTP client ignores that proxy: its formUri setting
(ACRA.getConfig().setFormUri) points it here instead. Usage: game_server.py [--port N] [--files DIR] [--store DIR]
--port 0 picks a free port; the first line printed is "listening on 127.0.0.1:PORT".
"""
import argparse
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HOF_FIELDS = ['TC', 'VP', 'ES', 'SR', 'VPL', 'PVM', 'UN', 'VA', 'FP', 'PT', 'CI']


class StandIn(BaseHTTPRequestHandler):
    lock = threading.Lock()

    def log_message(self, fmt, *args):
        pass

    def answer(self, code, body):
        data = body.encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', 'text/plain; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def target(self):
        url = urlsplit(self.path)
        host = url.hostname or self.headers.get('Host', '').split(':')[0]
        return host, url.path, parse_qs(url.query)

    def do_GET(self):
        host, path, query = self.target()
        if host == 'game-server.example':
            name = path.lstrip('/')
            if name in ('cob_version.txt', 'cob_version_lite.txt', 'cob_msg.txt'):
                try:
                    with open(os.path.join(self.server.files, name), encoding='utf-8') as f:
                        return self.answer(200, f.read())
                except OSError:
                    return self.answer(404, 'not found')
            if name == 'hof_update.php':
                return self.answer(200, self.hof_update(query))
            if name == 'hof_download.php':
                return self.answer(200, self.hof_download())
        self.answer(404, 'not found')

    def do_POST(self):
        _, path, _ = self.target()
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8', 'replace')
        # crash-reports.example, also when ACRA's HTTP client is pointed at this machine directly
        if path == '/bugreport.php':
            with self.lock:
                folder = os.path.join(self.server.store, 'crash-reports')
                os.makedirs(folder, exist_ok=True)
                number = len(os.listdir(folder)) + 1
                with open(os.path.join(folder, 'report-%d.txt' % number), 'w', encoding='utf-8') as f:
                    f.write(body)
            return self.answer(200, 'ok')
        self.answer(404, 'not found')

    def hof_update(self, query):
        entry = {k: query.get(k, [''])[0] for k in HOF_FIELDS + ['TR']}
        try:
            expected = int(entry['TC']) + 13254 + int(entry['VP']) + int(entry['ES'])
            if int(entry['TR']) != expected:
                return 'error: check sum'
        except ValueError:
            return 'error: bad entry'
        line = '|'.join(entry[k].replace('|', '') for k in HOF_FIELDS)
        with self.lock:
            with open(os.path.join(self.server.store, 'hof_entries.txt'), 'a', encoding='utf-8') as f:
                f.write(line + '\n')
        return 'ok'

    def hof_download(self):
        try:
            with open(os.path.join(self.server.store, 'hof_entries.txt'), encoding='utf-8') as f:
                rows = [l.rstrip('\n').split('|') for l in f if l.strip()]
        except OSError:
            rows = []
        # |TC|VP|ES|SR|VPL|PVM|UN|VA|FP|PT|
        return ''.join('|' + '|'.join(r[:10]) + '|\n' for r in rows)


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=8089)
    parser.add_argument('--files', default=here)
    parser.add_argument('--store', default=os.path.join(here, '..', 'target', 'stand-in'))
    args = parser.parse_args()
    os.makedirs(args.store, exist_ok=True)
    server = ThreadingHTTPServer(('127.0.0.1', args.port), StandIn)
    server.files, server.store = args.files, args.store
    print('listening on 127.0.0.1:%d' % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    sys.exit(main())
