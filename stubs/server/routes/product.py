"""Sale-page endpoints of the product page: a sale page by id or by code (the page itself and its card form for
recommendations), the spec chart, selling quantities, the back-in-stock list (per page, and the pages with an alert), subscription and its cancel, and add to cart,
all computed from data/product.json. The subscriptions are kept in DATA while the server runs; an add goes to the member's
cart, which routes/promotion.py keeps."""
import json, sys
from server import DATA

PRODUCT = DATA['product']


def find_page(shop_id, key):
    if shop_id != '1':
        return None
    return next((p for p in PRODUCT['salePages'] if str(p['salePageId']) == key or p['salePageCode'] == key), None)


def sale_page(request):
    page = find_page(request.match.group(1), request.match.group(2))
    if page is None:
        return 404, {'ReturnCode': 'API0002', 'Message': 'sale page not found'}
    return 200, page


def sale_page_cards(request):
    """The card form of one sale page (as a one-item list), for recommendations and history."""
    page = find_page(request.match.group(1), request.match.group(2))
    if page is None:
        return 200, {'data': []}
    card = {k: page.get(k) for k in ('salePageId', 'salePageCode', 'title', 'picUrl', 'picList', 'price',
                                     'suggestPrice', 'soldOutActionType', 'sellingStartDateTime', 'promotionPriceList')}
    card.update(statusDef=page['kind'], isSoldOut=page.get('isSoldOut', False), isComingSoon=page.get('isComingSoon', False),
                sellingQty=sum(s['SellingQty'] for s in page['skuPropertySetList']), displayTags=[])
    return 200, {'data': [card]}


def spec_chart(request):
    content = PRODUCT['specCharts'].get(request.match.group(2) + ':' + (request.arg('code') or ''))
    return 200, {'data': {'content': content}}


def all_skus():
    return {s['SaleProductSKUId']: s for p in PRODUCT['salePages'] for s in p['skuPropertySetList']}


def selling_qty(request):
    skus = all_skus()
    return 200, [{'SaleProductSKUId': i, 'SellingQty': skus[i]['SellingQty'], 'StockQty': skus[i]['StockQty']}
                 for i in request.json() if i in skus]


def back_in_stock_list(request):
    return 200, [{'id': str(i)} for i in PRODUCT['backInStock'].get(request.match.group(2), [])]


def back_in_stock_sale_pages(request):
    """The sale pages on which the member asked for a back-in-stock alert, with their titles."""
    pages = [find_page(request.match.group(1), i) for i, skus in PRODUCT['backInStock'].items() if skus]
    return 200, [{'salePageId': p['salePageId'], 'title': p['title']} for p in pages if p]


def back_in_stock_subscribe(request):
    body = request.json()
    page = find_page(str(body.get('shopId')), str(body.get('salePageId')))
    sku = all_skus().get(body.get('skuId'))
    if page is None or sku is None or sku['SellingQty'] > 0:
        return 200, {'ReturnCode': 'API0002', 'Message': 'no sold-out SKU to subscribe'}
    ids = PRODUCT['backInStock'].setdefault(str(page['salePageId']), [])
    if body.get('skuId') not in ids:
        ids.append(body.get('skuId'))
    return 200, {'ReturnCode': 'API0001', 'Message': ''}


def back_in_stock_cancel(request):
    body = request.json()
    ids = PRODUCT['backInStock'].get(str(body.get('salePageId')), [])
    if body.get('skuId') not in ids:
        return 200, {'ReturnCode': 'API0002', 'Message': 'no subscription to cancel'}
    ids.remove(body.get('skuId'))
    return 200, {'ReturnCode': 'API0001', 'Message': ''}


def add_to_cart(request):
    """Adds a SKU to the cart when the page is on sale and the quantity fits the stock and the once limit."""
    body = request.json()
    page = find_page(str(body.get('shopId')), str(body.get('salePageId')))
    sku = all_skus().get(body.get('saleProductSKUId'))
    qty = body.get('qty', 0)
    if page is None or sku not in page['skuPropertySetList']:
        return 200, {'ReturnCode': 'API0002', 'Message': 'product not found'}
    if page['statusDef'] == 'NoStart':
        return 200, {'ReturnCode': 'API0003', 'Message': 'not on sale yet'}
    if qty <= 0 or qty > sku['SellingQty'] or qty > sku['OnceQty']:
        return 200, {'ReturnCode': 'API0004', 'Message': 'quantity not available'}
    lines = sys.modules['routes.promotion'].cart_lines(request)
    line = next((l for l in lines if l['SaleProductSKUId'] == sku['SaleProductSKUId']), None)
    if line is None:
        lines.append({'SalePageId': page['salePageId'], 'SaleProductSKUId': sku['SaleProductSKUId'], 'Title': page['title'],
                      'Qty': qty, 'Price': sku['Price']})
    else:
        line['Qty'] += qty
    return 200, {'ReturnCode': 'API0001', 'Message': ''}


ROUTES = [
    ('GET', r'/webapi/SalePageV2/GetSalePageV2Info/(\d+)/([^/]+)', sale_page),
    ('GET', r'/webapi/SalePage/GetSalePageList/(\d+)/([^/]+)', sale_page_cards),
    ('GET', r'/webapi/SalePage/GetSpecChart/(\d+)/(\d+)', spec_chart),
    ('POST', r'/webapi/SalePage/GetSellingQty', selling_qty),
    ('GET', r'/webapi/BackInStock/GetSkuList/(\d+)/(\d+)', back_in_stock_list),
    ('GET', r'/webapi/BackInStock/GetSalePageList/(\d+)', back_in_stock_sale_pages),
    ('POST', r'/webapi/BackInStock/Subscribe', back_in_stock_subscribe),
    ('POST', r'/webapi/BackInStock/Cancel', back_in_stock_cancel),
    ('POST', r'/webapi/ShoppingCart/InsertItem', add_to_cart),
]
