"""The wallet's endpoints (com.garravio.sdk.wallet.WalletApiService): settings, credit cards with their default,
the add-card entry, stored-value transactions and the shop's multipass token, computed from data/wallet.json. A wallet answers only to its
own token (the Authorization header), to one it issued, or to a multipass token that its shop issued to the app; errors come as
{"errorCode", "message"}, the wallet's error body."""
from server import DATA


def accepts(wallet, request):
    token = request.headers.get('Authorization')
    multipass = DATA['wallet'].get('multipassTokens', {}).get(token)
    return token in [wallet['token']] + wallet.setdefault('issued', []) or \
        (multipass is not None and multipass['shopId'] == wallet.get('shopId'))


def wallet_of(request):
    wallet = DATA['wallet']['wallets'].get(request.match.group('wallet'))
    if wallet is None:
        return None, (404, {'errorCode': 'NotFound', 'message': 'no such wallet'})
    if request.headers.get('Authorization') in wallet.get('duplicatedTokens', []):
        return None, (409, {'errorCode': 'DuplicatedLogin', 'message': 'signed in on another device'})
    if not accepts(wallet, request):
        return None, (401, {'errorCode': 'Unauthorized', 'message': 'token refused'})
    return wallet, None


def login_state(request):
    """Whether signing in to the wallet again needs an SMS check: its intent and masked phone, or nothing."""
    wallet = DATA['wallet']['wallets'].get(request.match.group('wallet'))
    if wallet is None:
        return 404, {'errorCode': 'NotFound', 'message': 'no such wallet'}
    return 200, wallet.get('loginIntent', {})


def settings(request):
    wallet, error = wallet_of(request)
    return error or (200, dict(wallet['settings'], attemptsLeft=wallet['attemptsLeft']))


def grant(request):
    """A grant for the right passcode (which restores the attempts); a wrong one costs an attempt, none left restricts."""
    wallet, error = wallet_of(request)
    if error:
        return error
    if wallet['attemptsLeft'] <= 0:
        return 403, {'errorCode': 'PasscodeRestricted', 'message': 'wallet restricted', 'data': {'attemptsLeft': 0}}
    if request.arg('passcode') != wallet['passcode']:
        wallet['attemptsLeft'] -= 1
        code = 'UserPasscodeIncorrect' if wallet['attemptsLeft'] > 0 else 'PasscodeRestricted'
        return 400, {'errorCode': code, 'message': 'wrong passcode', 'data': {'attemptsLeft': wallet['attemptsLeft']}}
    wallet['attemptsLeft'] = 3
    wallet.setdefault('grants', []).append('G%d' % (len(wallet['grants']) + 1))
    return 200, {'grant': wallet['grants'][-1]}


def offline(request):
    wallet, error = wallet_of(request)
    return error or (200, dict(wallet['offline'], restricted=wallet['attemptsLeft'] <= 0))


def pay(request):
    """A stored-value payment gives its offline pay code (the trade id); a card payment gives its payment page. Either
    is recorded as a successful transaction under its wallet transaction id."""
    wallet, error = wallet_of(request)
    if error:
        return error
    if request.arg('grant') not in wallet.get('grants', []):
        return 403, {'errorCode': 'GrantInvalid', 'message': 'no such grant'}
    method = next((m for m in wallet['offline']['methods'] if m['uuid'] == request.arg('paymentMethodUuid')), None)
    if method is None:
        return 404, {'errorCode': 'NotFound', 'message': 'no such payment method'}
    number = len(wallet['transactions']) + 1
    transaction_id, trade_id = 'WT%04d' % number, '%012d' % (880000000000 + number)
    wallet['transactions'][transaction_id] = {'currency': 'TWD', 'amount': 100, 'payTypeCode': method['payType'],
                                              'payTypeData': method['payTypeData'], 'status': 'Success'}
    answer = {'status': 'Pending', 'tradeId': trade_id, 'walletTransactionId': transaction_id, 'amount': 100, 'currency': 'TWD',
              'paymentMethodUuid': method['uuid'], 'payType': method['payType'], 'payTypeData': method['payTypeData']}
    if method['payType'] == 'CreditCard':
        answer['paymentUrl'] = 'http://%s/health?tradeId=%s&walletTransactionId=%s' % (request.headers.get('Host'), trade_id, transaction_id)
    return 200, answer


def credit_cards(request):
    wallet, error = wallet_of(request)
    return error or (200, {'cards': wallet['cards']})


def set_default(request):
    wallet, error = wallet_of(request)
    if error:
        return error
    card_id = request.arg('id')
    if request.arg('payType') != 'CreditCard':
        return 400, {'errorCode': 'SystemError', 'message': 'unsupported pay type'}
    if not any(card['id'] == card_id for card in wallet['cards']):
        return 404, {'errorCode': 'NotFound', 'message': 'no such card'}
    for card in wallet['cards']:
        card['isDefault'] = card['id'] == card_id
    return 200, {'id': card_id, 'isDefault': True}


def set_passcode(request):
    """Six digits, not all the same; the answer is a new session token, which the wallet accepts from then on."""
    wallet, error = wallet_of(request)
    if error:
        return error
    passcode = request.arg('passcode') or ''
    if len(passcode) != 6 or not passcode.isdigit() or len(set(passcode)) == 1:
        return 400, {'errorCode': 'PasscodeTooSimple', 'message': 'choose six digits that are not all the same'}
    wallet['passcode'] = passcode
    token = '%s-%d' % (wallet['token'], len(wallet['issued']) + 1)
    wallet['issued'].append(token)
    return 200, {'token': token}


def stored_value_of(request):
    """The wallet that holds the stored-value method, if the token is the wallet's."""
    for wallet in DATA['wallet']['wallets'].values():
        if any(m['uuid'] == request.match.group('method') and m['payType'] == 'StoredValue' for m in wallet['offline']['methods']):
            if not accepts(wallet, request):
                return None, (401, {'errorCode': 'Unauthorized', 'message': 'token refused'})
            return wallet, None
    return None, (404, {'errorCode': 'NotFound', 'message': 'no such stored value'})


def top_up_options(request):
    wallet, error = stored_value_of(request)
    return error or (200, {'amounts': [500, 1000, 2000], 'balance': wallet['offline']['availableValue'],
                           'currency': wallet['offline']['currency']})


def top_up(request):
    """A granted top-up of one of the offered amounts gives its payment page."""
    wallet, error = stored_value_of(request)
    if error:
        return error
    if request.arg('grant') not in wallet.get('grants', []):
        return 403, {'errorCode': 'GrantInvalid', 'message': 'no such grant'}
    if request.arg('amount') not in (500, 1000, 2000):
        return 400, {'errorCode': 'SystemError', 'message': 'amount not offered'}
    trade_id = '%012d' % (990000000000 + len(wallet['transactions']) + 1)
    return 200, {'status': 'Pending', 'tradeId': trade_id, 'amount': request.arg('amount'), 'currency': 'TWD',
                 'payType': 'StoredValue', 'paymentUrl': 'http://%s/health?tradeId=%s' % (request.headers.get('Host'), trade_id)}


def card_entry(request):
    entry_type = request.arg('type')
    if not entry_type:
        return 400, {'errorCode': 'SystemError', 'message': 'no entry type'}
    return 200, {'url': 'http://%s/wallet/credit-card?entry=%s' % (request.headers.get('Host'), entry_type)}


def multipass_token(request):
    """A multipass token for a buyer of a shop that has the wallet, issued to the app ("AndroidApp") and kept."""
    shop = str(request.arg('shopId', ''))
    guid = request.arg('buyerGuid', '')
    if shop not in DATA['wallet']['multipassShops'] or not guid or request.arg('source') != 'AndroidApp':
        return 200, {'returnCode': 'API0002'}
    token = 'MP-%s-%s' % (shop, guid)
    DATA['wallet'].setdefault('multipassTokens', {})[token] = {'shopId': shop, 'buyerGuid': guid}
    return 200, {'returnCode': 'API0001', 'multipassToken': token}


def transaction(request):
    wallet, error = wallet_of(request)
    if error:
        return error
    if request.arg('identifierType') not in ('WalletTransactionId', 'TradeId'):
        return 400, {'errorCode': 'SystemError', 'message': 'unknown identifier type'}
    found = wallet['transactions'].get(request.arg('identifier'))
    return (200, found) if found else (404, {'errorCode': 'NotFound', 'message': 'no such transaction'})


ROUTES = [
    ('GET', r'/wallet/api/wallets/(?P<wallet>[^/]+)/settings', settings),
    ('GET', r'/wallet/api/wallets/(?P<wallet>[^/]+)/credit-cards', credit_cards),
    ('GET', r'/wallet/api/wallets/(?P<wallet>[^/]+)/login-state', login_state),
    ('PUT', r'/wallet/api/wallets/(?P<wallet>[^/]+)/payment-methods/default', set_default),
    ('POST', r'/wallet/api/wallets/(?P<wallet>[^/]+)/passcode', set_passcode),
    ('POST', r'/wallet/api/wallets/(?P<wallet>[^/]+)/grant', grant),
    ('GET', r'/wallet/api/wallets/(?P<wallet>[^/]+)/offline', offline),
    ('POST', r'/wallet/api/wallets/(?P<wallet>[^/]+)/pay', pay),
    ('GET', r'/wallet/api/stored-values/(?P<method>[^/]+)/options', top_up_options),
    ('POST', r'/wallet/api/stored-values/(?P<method>[^/]+)/top-up', top_up),
    ('POST', r'/wallet/api/credit-cards/entry', card_entry),
    ('GET', r'/wallet/api/wallets/(?P<wallet>[^/]+)/transactions', transaction),
    ('GET', r'/webapi/Multipass/GetToken', multipass_token),
]
