#!/usr/bin/env python3
"""Stand-in for the shop's backend, which can't be had here: a small HTTP server, own code, that serves the
endpoints that the app's API classes call. Each module in routes/ lists its endpoints in ROUTES as
(method, path regex, handler); a handler gets the Request and returns (status, body), the body computed from the
data files in data/ (loaded once into DATA, keyed by file name) and from the request. Python 3, standard library.
Usage: server.py [--port 18080]   (binds 127.0.0.1 only)"""
import argparse, glob, importlib.util, json, os, re, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

sys.modules.setdefault('server', sys.modules[__name__])  # one DATA for the route modules
HERE = os.path.dirname(os.path.abspath(__file__))
DATA = {os.path.splitext(os.path.basename(p))[0]: json.load(open(p, encoding='utf-8'))
        for p in sorted(glob.glob(os.path.join(HERE, 'data', '*.json')))}
DATA_LOCK = threading.Lock()


class Request:
    def __init__(self, method, path, query, headers, body, match):
        self.method, self.path, self.query, self.headers, self.body, self.match = method, path, query, headers, body, match

    def arg(self, name, default=None):
        """A query parameter, else a field of a JSON or form body."""
        if name in self.query:
            return self.query[name][0]
        return self.json().get(name, default) if self.body.strip().startswith(b'{') else \
            parse_qs(self.body.decode()).get(name, [default])[0]

    def json(self):
        return json.loads(self.body or b'{}')


def load_routes():
    routes = []
    for path in sorted(glob.glob(os.path.join(HERE, 'routes', '*.py'))):
        spec = importlib.util.spec_from_file_location('routes.' + os.path.basename(path)[:-3], path)
        module = importlib.util.module_from_spec(spec)
        sys.modules[spec.name] = module  # a route module may use another's functions
        spec.loader.exec_module(module)
        routes += [(method, re.compile(pattern + '$'), handler) for method, pattern, handler in module.ROUTES]
    return routes


ROUTES = load_routes()


class Handler(BaseHTTPRequestHandler):
    def handle_any(self):
        url = urlparse(self.path)
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        for method, pattern, handler in ROUTES:
            match = pattern.match(url.path)
            if match and method == self.command:
                with DATA_LOCK:
                    status, payload = handler(Request(self.command, url.path, parse_qs(url.query), self.headers, body, match))
                break
        else:
            status, payload = 404, {'error': 'no endpoint ' + self.command + ' ' + url.path}
        data = payload if isinstance(payload, bytes) else json.dumps(payload).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/octet-stream' if isinstance(payload, bytes) else 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = do_PUT = do_DELETE = handle_any

    def log_message(self, fmt, *args):
        sys.stderr.write('stub-server: ' + fmt % args + '\n')


if __name__ == '__main__':
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=18080)
    port = parser.parse_args().port
    print(f'stub-server: listening on 127.0.0.1:{port}', flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
