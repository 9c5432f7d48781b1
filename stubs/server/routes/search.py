"""Stand-in endpoints of the search area: the marketing SDK's recommender (search results for a query,
smart recommendations for a product), the member's collected sale-page ids (with the favourite add and remove), the hot-sale ranking,
the third-party login's phone check and verification, verification codes and share URLs. Answers come from data/search.json; the
products are data/product.json's sale pages (ids, titles, prices), with their category and sold count from search.json."""
import random, re
from server import DATA

SEARCH = DATA['search']
# The login's pending verification codes, which the checksum step (routes/member.py) checks.
CHECKSUMS = DATA['member']['checksums']
SHOP_DOMAIN = 'shop.example'


def _products():
    pages = {str(p['salePageId']): p for p in DATA['product']['salePages']}
    return [dict(extra, id=i, name=pages[i]['title'], page=pages[i]) for i, extra in SEARCH['salePages'].items()]


def _item(product):
    return {'id': product['id'], 'name': product['name'], 'category': product['category']}


def _by_id(product_id):
    return next((p for p in _products() if p['id'] == product_id), None)


def recommend_search(req):
    """Products whose name holds the query (any case), the searched product itself left out; a query that finds
    nothing is answered with a warning."""
    query = (req.arg('query') or '').strip().lower()
    items = [_item(p) for p in _products() if query and query in p['name'].lower() and p['id'] != req.arg('productId')]
    warning = 'No products match "%s"' % query if query and not items else ''
    return 200, {'requestId': int(req.arg('requestId', 0)), 'data': items, 'warning': warning}


def recommend_smart(req):
    """Products of the same category as the given one; none for an unknown product."""
    product = _by_id(req.arg('productId'))
    items = [_item(p) for p in _products() if product and p['category'] == product['category'] and p['id'] != product['id']]
    return 200, {'requestId': int(req.arg('requestId', 0)), 'data': items}


def member_collections(req):
    """The signed-in member's collected sale-page ids in the shop; an unknown shop is an error answer."""
    ids = SEARCH['memberCollections'].get(req.arg('shopId') or '')
    if ids is None:
        return 200, {'ReturnCode': 'API0002', 'Message': 'unknown shop', 'Data': None}
    return 200, {'ReturnCode': 'API0001', 'Message': '', 'Data': ids}


def _change_collection(req, change):
    ids = SEARCH['memberCollections'].get(req.arg('shopId') or '')
    if ids is None or _by_id(req.arg('salePageId')) is None:
        return None
    sale_page_id = req.arg('salePageId')
    change(ids, sale_page_id)
    return {'ReturnCode': 'API0001', 'Message': '', 'Data': sale_page_id}


def add_collection(req):
    """Collects a sale page for the member (once); an unknown shop or sale page is an error answer."""
    body = _change_collection(req, lambda ids, i: ids.append(i) if i not in ids else None)
    return 200, body or {'ReturnCode': 'API0002', 'Message': 'unknown shop or sale page', 'Data': None}


def remove_collection(req):
    """Drops a sale page from the member's collection; an unknown shop or sale page is a 400."""
    body = _change_collection(req, lambda ids, i: ids.remove(i) if i in ids else None)
    return (200, body) if body else (400, {'ReturnCode': 'API0002', 'Message': 'unknown shop or sale page', 'Data': None})


def hot_sale_ranking(req):
    """The shop's sale pages, most sold first, in the sale-page list shape."""
    if req.arg('shopId') not in SEARCH['memberCollections']:
        return 200, {'ReturnCode': 'API0002', 'Message': 'unknown shop', 'Data': None}
    pages = sorted(_products(), key=lambda p: -p['SoldQty'])
    return 200, {'ReturnCode': 'API0001', 'Message': '', 'Data': [
        dict(SalePageId=p['page']['salePageId'], Title=p['name'], Price=p['page']['price'], SuggestPrice=p['page']['suggestPrice'],
             IsSoldOut=False, pairsPoints=0, isRestricted=False, isShowSellingStartDateTime=False, enableIsComingSoon=False)
        for p in pages]}


ROUTES = [
    ('GET', r'/webapi/HotSaleRanking/GetList', hot_sale_ranking),
    ('GET', r'/recommendation/search', recommend_search),
    ('GET', r'/recommendation/smart', recommend_smart),
    ('GET', r'/webapi/MemberCollection/GetIdList', member_collections),
    ('POST', r'/webapi/MemberCollection/Insert', add_collection),
    ('POST', r'/webapi/MemberCollection/Delete', remove_collection),
]


def _phone_error(phone, alias_code):
    rule = SEARCH['phoneRules'].get(alias_code)
    if rule is None:
        return 'unknown country'
    return None if re.match(rule, phone or '') else 'invalid phone number'


def check_phone_number(req):
    """The third-party login's phone check: API3701 for a valid number that no member has, API3702 for a member's
    number, API3703 for a number that is not valid for the country."""
    phone, alias_code = req.arg('phone') or '', (req.arg('aliasCode') or '').upper()
    error = _phone_error(phone, alias_code)
    if error:
        return 200, {'returnCode': 'API3703', 'message': error}
    if phone in SEARCH['members']:
        return 200, {'returnCode': 'API3702', 'message': 'this number is already registered'}
    return 200, {'returnCode': 'API3701', 'message': ''}


def third_party_phone_verify(req):
    """The confirmed number of a third-party login: API3213 for an unknown token (log in again), API3212 for a number
    that is not valid, API3219 for a member bound to another third-party account, API3214 for a member to bind
    (a code is sent), API3211 for a new member (a code is sent)."""
    body = req.json()
    phone, alias_code = body.get('phone') or '', (body.get('aliasCode') or '').upper()
    provider = SEARCH['thirdPartyTokens'].get(body.get('thirdPartyAuthToken') or '')
    if provider is None:
        return 200, {'ReturnCode': 'API3213', 'Message': 'login expired'}
    error = _phone_error(phone, alias_code)
    if error:
        return 200, {'ReturnCode': 'API3212', 'Message': error}
    member = SEARCH['members'].get(phone)
    if member and member['thirdParty'] not in (None, provider):
        return 200, {'ReturnCode': 'API3219', 'Message': 'this number is bound to another account'}
    CHECKSUMS[phone] = {'code': '%06d' % random.randrange(10 ** 6)}
    return 200, {'ReturnCode': 'API3214' if member else 'API3211', 'Message': ''}


def send_verify_code(req):
    """Sends a verification code to the phone or email: API0001 with a new pending code; API0002 without one."""
    session = req.json().get('sessionInfo')
    if not session:
        return 200, {'ReturnCode': 'API0002', 'Message': 'no phone number or email'}
    CHECKSUMS[session] = {'code': '%06d' % random.randrange(10 ** 6)}
    return 200, {'ReturnCode': 'API0001', 'Message': ''}


def share_url(req):
    """A short URL for a link of the shop's domain, the same one each time for the same link; another link is an
    error answer."""
    link = req.arg('link') or ''
    if not re.match(r'^https://' + re.escape(SHOP_DOMAIN) + r'/', link):
        return 200, {'ReturnCode': 'API0002', 'Message': 'not a link of the shop', 'Data': None}
    urls = SEARCH['shareUrls']
    urls.setdefault(link, 'https://%s/s/%d' % (SHOP_DOMAIN, len(urls) + 1))
    return 200, {'ReturnCode': 'API0001', 'Message': '', 'Data': urls[link]}


ROUTES += [
    ('GET', r'/webapi/Login/CheckPhoneNumber', check_phone_number),
    ('POST', r'/webapi/Login/ThirdPartyPhoneVerify', third_party_phone_verify),
    ('POST', r'/webapi/VerifyCode/Send', send_verify_code),
    ('GET', r'/webapi/ShareUrl/Get', share_url),
]
