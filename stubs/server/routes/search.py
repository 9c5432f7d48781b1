"""Stand-in endpoints of the search area (issue 14): the marketing SDK's recommender (search results for a query,
smart recommendations for a product), the member's collected sale-page ids (with the favourite add and remove) and the hot-sale ranking. Answers come from data/search.json."""
from server import DATA

SEARCH = DATA['search']


def _by_id(product_id):
    return next((p for p in SEARCH['products'] if p['id'] == product_id), None)


def recommend_search(req):
    """Products whose name holds the query (any case), the searched product itself left out."""
    query = (req.arg('query') or '').strip().lower()
    items = [p for p in SEARCH['products'] if query and query in p['name'].lower() and p['id'] != req.arg('productId')]
    return 200, {'requestId': int(req.arg('requestId', 0)), 'data': items}


def recommend_smart(req):
    """Products of the same category as the given one; none for an unknown product."""
    product = _by_id(req.arg('productId'))
    items = [p for p in SEARCH['products'] if product and p['category'] == product['category'] and p['id'] != product['id']]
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
    pages = sorted(SEARCH['salePages'], key=lambda p: -p['SoldQty'])
    return 200, {'ReturnCode': 'API0001', 'Message': '', 'Data': [
        dict({k: v for k, v in p.items() if k != 'SoldQty'}, IsSoldOut=False, pairsPoints=0, isRestricted=False,
             isShowSellingStartDateTime=False, enableIsComingSoon=False) for p in pages]}


ROUTES = [
    ('GET', r'/webapi/HotSaleRanking/GetList', hot_sale_ranking),
    ('GET', r'/recommendation/search', recommend_search),
    ('GET', r'/recommendation/smart', recommend_smart),
    ('GET', r'/webapi/MemberCollection/GetIdList', member_collections),
    ('POST', r'/webapi/MemberCollection/Insert', add_collection),
    ('POST', r'/webapi/MemberCollection/Delete', remove_collection),
]
