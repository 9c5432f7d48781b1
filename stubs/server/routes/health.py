"""The server's own liveness check, used by .ci/run and the tests to wait for it."""
from server import DATA

ROUTES = [('GET', r'/health', lambda request: (200, {'status': 'ok', 'dataFiles': sorted(DATA)}))]
