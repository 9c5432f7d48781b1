"""Stand-in endpoints of the network layer: the currency exchange rates of a shop, and the remote log
(AppProxyLogger), which keeps the batches it is sent in memory under their metadata path."""
from server import DATA

NET = DATA['network']


def currency_rates(req):
    shop = NET['shops'].get(str(req.arg('shopId', '')))
    if shop is None:
        return 404, {'ReturnCode': 'API0001', 'Message': 'unknown shop ' + str(req.arg('shopId'))}
    rates = [{'CurrencyCode': code, 'Rate': rate} for code, rate in sorted(shop['currencyRates'].items())]
    return 200, {'ReturnCode': 'API0000', 'Data': rates}


def send_logs(req):
    path = req.match.group(1)
    if len(path.split('/')) != 7:
        return 400, {'error': 'the path needs lang/sha/version/env/guid/user/os'}
    logs = req.json().get('logs')
    if not isinstance(logs, list) or any(not log.get('event') or not isinstance(log.get('timestamp'), int) for log in logs):
        return 400, {'error': 'each log needs an event and a timestamp'}
    NET['agathaLogs'].setdefault(path, []).extend(logs)
    return 200, {'received': len(logs)}


def read_logs(req):
    return 200, {'logs': NET['agathaLogs'].get(req.match.group(1), [])}


ROUTES = [
    ('GET', r'/webapi/CurrencyExchangeRate/GetList', currency_rates),
    ('POST', r'/agatha/logs/(.+)', send_logs),
    ('GET', r'/agatha/logs/(.+)', read_logs),
]
