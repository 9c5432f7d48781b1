"""Stand-in endpoints of the promotion and cart-piece screens: the shop's promotion list (paged), the
promotion engine's user scopes and detail, the free-gift sale page, the cart's pickup locations (paged, by
domestic or abroad), the activity (event) detail, the cart's coupons (the cart's e-coupons, a coupon code
keyed in, which joins the member's coupons), the cart's promotion, gift promotion and pay channels, and the cart's
lines: one cart per member (the bearer token), which the product page's add (routes/product.py) fills and DeleteItem
empties; a member whose token starts with savedCart's prefix starts with the saved lines. A line is sold out when its
SKU's selling quantity in data/product.json is 0. Carts and coupons are kept while the server runs. Every answer is
computed from data/promotion.json."""
import sys
from server import DATA

COUPONS = sys.modules['routes.coupon']  # loaded before this module (routes load in name order)

PROMO = DATA['promotion']
# Each member's cart lines (by token), copied from savedCart on first use, and the coupons dispatched to them.
CART_LINES = {}
MEMBER_COUPONS = {}


def _int(req, name, default=0):
    try:
        return int(req.arg(name, default))
    except (TypeError, ValueError):
        return None


def _shop(req):
    return _int(req, 'shopId') is not None and _int(req, 'shopId') > 0


def promotion_list(req):
    """Promotions ordered by orderBy (Newest: latest start first; EndSoon: earliest end first), page of count."""
    if not _shop(req):
        return 200, {'ReturnCode': 'API0002', 'Message': 'shopId is required'}
    page, count = _int(req, 'startIndex'), _int(req, 'maxCount', 50)
    if page is None or count is None or page < 0 or count <= 0:
        return 200, {'ReturnCode': 'API0002', 'Message': 'bad paging'}
    order = req.arg('orderBy', 'Newest')
    # The VIP member zone (sourcePage VipMember) lists the promotions for members only.
    vip = req.arg('sourcePage') == 'VipMember'
    items = sorted((p for p in PROMO['promotions'] if not vip or p['Scope'] == 'Member'),
                   key=lambda p: p['EndDateTime'] if order == 'EndSoon' else -p['StartDateTime'])
    part = items[page * count:(page + 1) * count]
    # Dates go out in the app's date form, {"timeLong": milliseconds}.
    out = [dict({k: v for k, v in p.items() if k not in ('SalePageIdList', 'Scope', 'Description')},
                StartDateTime={'timeLong': p['StartDateTime']}, EndDateTime={'timeLong': p['EndDateTime']},
                SalePageList=[{'SalePageId': i, 'SalePageImageUrl': PROMO['salePages'][str(i)]} for i in p['SalePageIdList']])
           for p in part]
    return 200, {'ReturnCode': 'API0001', 'Message': '', 'Data': {'PromotionList': out, 'TotalCount': len(items)}}


def _promotion(req):
    pid = _int(req, 'promotionId')
    return next((p for p in PROMO['promotions'] if p['PromotionId'] == pid), None)


def user_scopes(req):
    """API0001 with the member card when the user's card may take the promotion, else API0003."""
    promotion = _promotion(req)
    if promotion is None:
        return 200, {'ReturnCode': 'API0002', 'Message': 'unknown promotion'}
    card = PROMO['memberCards'].get(str(req.headers.get('X-Member-Id') or req.arg('memberId', '1')))
    if card is None or promotion['Scope'] not in card['Scopes']:
        return 200, {'ReturnCode': 'API0003', 'Message': 'not in scope'}
    return 200, {'ReturnCode': 'API0001', 'Data': {'MemberCardId': card['MemberCardId']}}


def promotion_detail(req):
    promotion = _promotion(req)
    if promotion is None:
        return 200, {'ReturnCode': 'API0002', 'Message': 'unknown promotion', 'Data': None}
    member_only = promotion['Scope'] == 'Member' and not _int(req, 'memberCardId')
    if member_only:
        return 200, {'ReturnCode': 'API0003', 'Message': 'members only', 'Data': None}
    return 200, {'ReturnCode': 'API0001', 'Data': {
        'PromotionId': promotion['PromotionId'], 'Title': promotion['Name'], 'Description': promotion['Description'],
        'PromotionEngineType': promotion['PromotionEngineType']}}


def free_gift_sale_page(req):
    page = PROMO['freeGiftSalePages'].get(str(_int(req, 'id')))
    if page is None:
        return 200, {'ReturnCode': 'API0002', 'Message': 'not a free gift', 'Data': None}
    return 200, {'ReturnCode': 'API0001', 'Data': page}


def pickup_locations(req):
    """type 0 all, 1 domestic, 2 abroad; startIndex is an offset, maxCount the page size; keyword filters names."""
    kind, start, count = _int(req, 'type'), _int(req, 'startIndex'), _int(req, 'maxCount', 50)
    if not _shop(req) or kind not in (0, 1, 2) or start is None or count is None or start < 0 or count <= 0:
        return 200, {'ReturnCode': 'API0002', 'Message': 'bad request'}
    keyword = (req.arg('keyword') or '').lower()
    found = [l for l in PROMO['locations'] if (kind == 0 or l['IsOversea'] == (kind == 2)) and keyword in l['Name'].lower()]
    return 200, {'ReturnCode': 'API0001', 'Data': {'LocationLists': found[start:start + count], 'TotalCount': len(found)}}


def activity_detail(req):
    activity = PROMO['activities'].get(str(_int(req, 'activityId')))
    if activity is None or not _shop(req):
        return 404, {'ReturnCode': 'API0002', 'Message': 'no such activity'}
    if activity['IsClosed']:
        return 200, {'ReturnCode': 'API0003', 'Message': 'closed', 'Data': None}
    return 200, {'ReturnCode': 'API0001', 'Data': {k: activity[k] for k in ('ActivityId', 'ActivityName', 'ActivityUrl')}}


def shopping_cart(req):
    """The shop's cart with the member's e-coupons for it; a guest (no bearer token) has none. The lines that are not
    sold out make the subtotal: the promotion takes its discount off it once reached, then the e-coupon of
    selectedECouponSlaveId (one of the member's available e-coupons) takes its own; each discount is shared out over
    those lines. The gift promotion gives its gift once reached, but not beside an e-coupon (Incompatible, with the
    reason). The claim-all offer counts the shop's coupons that the member can still take (routes/coupon.py)."""
    if not _shop(req):
        return 200, {'ReturnCode': 'API0002', 'Message': 'shopId is required'}
    member = (req.headers.get('Authorization') or '').startswith('Bearer ')
    base = PROMO['cart']
    coupons = base['ECouponCouponDetailList'] + MEMBER_COUPONS.get(_token(req), []) if member else []
    skus = {s['SaleProductSKUId']: s for p in DATA['product']['salePages'] for s in p['skuPropertySetList']}
    lines = [dict(l, IsSoldOut=skus[l['SaleProductSKUId']]['SellingQty'] == 0) for l in cart_lines(req)]
    selling = [l for l in lines if not l['IsSoldOut']]
    subtotal = sum(l['Price'] * l['Qty'] for l in selling)
    promotion, gift = base['Promotion'], base['GiftPromotion']
    promotion_discount = promotion['DiscountPrice'] if subtotal >= promotion['ReachPrice'] else 0
    _share(selling, 'PromotionDiscount', promotion_discount, subtotal)
    chosen = next((c for c in coupons if c['IsAvailable'] and c['SlaveId'] == _int(req, 'selectedECouponSlaveId')), None)
    coupon_discount = min(chosen['DiscountPrice'], subtotal - promotion_discount) if chosen else 0
    _share(selling, 'ECouponDiscount', coupon_discount, subtotal)
    unclaimed = COUPONS.coupon_list(req)[1]['data']['unclaimedCount'] if member else 0
    cart = {
        'SalePageGroupList': [{'GroupType': 'Normal', 'SalePageList': lines}] if lines else [],
        'PromotionList': [{k: v for k, v in promotion.items() if k not in ('ReachPrice', 'DiscountPrice')}],
        'ECouponCouponDetailList': coupons, 'SelectedECouponSlaveId': chosen['SlaveId'] if chosen else 0,
        'ECouponDiscount': coupon_discount, 'ECouponClaimAll': {'IsAllowClaimAll': member, 'UnClaimedCouponCount': unclaimed},
        'GiftPromotionList': [{'PromotionId': gift['PromotionId'], 'Title': gift['Title'], 'Description': gift['Description'],
                               'ImageUrl': gift['ImageUrl'], 'Status': 'Incompatible' if chosen else 'Available',
                               'Reason': gift['CouponReason'] if chosen else '', 'SelectedCount': 0,
                               'RewardCount': gift['GiftCount'] if subtotal >= gift['ReachPrice'] else 0}],
        'PayChannelList': base['PayChannelList'], 'SelectedPayChannel': base['SelectedPayChannel']}
    return 200, {'ReturnCode': 'API0001', 'Data': cart}


def _share(lines, field, amount, subtotal):
    """Shares the amount out over the lines by their worth; the last line takes what rounding leaves."""
    left = amount
    for i, line in enumerate(lines):
        part = left if i == len(lines) - 1 else round(amount * line['Price'] * line['Qty'] / subtotal, 2)
        line[field], left = part, round(left - part, 2)


def _token(req):
    return (req.headers.get('Authorization') or '').removeprefix('Bearer ')


def cart_lines(req):
    """The member's cart lines, kept by token."""
    saved = PROMO['savedCart']['lines'] if _token(req).startswith(PROMO['savedCart']['tokenPrefix']) else []
    return CART_LINES.setdefault(_token(req), [dict(l) for l in saved])


def delete_cart_item(req):
    """Removes the member's cart line of the sale page and SKU; API0002 when the cart has no such line."""
    lines = cart_lines(req)
    line = next((l for l in lines if l['SalePageId'] == _int(req, 'salePageId') and l['SaleProductSKUId'] == _int(req, 'skuId')), None)
    if not _shop(req) or line is None:
        return 200, {'ReturnCode': 'API0002', 'Message': 'no such cart line'}
    lines.remove(line)
    return 200, {'ReturnCode': 'API0001', 'Message': ''}


def dispatch_coupon_code(req):
    """A coupon code keyed in at the cart: its coupon, which joins the member's coupons, when the code is known (case
    does not matter), else API0002."""
    coupon = PROMO['cartCouponCodes'].get((req.arg('code') or '').strip().upper())
    if not _shop(req) or coupon is None:
        return 200, {'ReturnCode': 'API0002', 'Message': 'unknown code', 'Data': None}
    coupons = MEMBER_COUPONS.setdefault(_token(req), [])
    if coupon not in coupons:
        coupons.append(coupon)
    return 200, {'ReturnCode': 'API0001', 'Data': coupon}


ROUTES = [
    ('GET', r'/webapi/Promotion/GetShopPromotionDiscountList', promotion_list),
    ('GET', r'/webapi/PromotionEngine/CheckUserScopes', user_scopes),
    ('GET', r'/webapi/PromotionEngine/GetDetail', promotion_detail),
    ('GET', r'/webapi/SalePage/GetIsGiftSalePage', free_gift_sale_page),
    ('GET', r'/webapi/ShoppingCartV4/GetLocationListForPickup', pickup_locations),
    ('GET', r'/webapi/Activity/GetActivityDetail', activity_detail),
    ('GET', r'/webapi/ShoppingCartV4/GetShoppingCart', shopping_cart),
    ('POST', r'/webapi/ShoppingCartV4/DispatchECouponCode', dispatch_coupon_code),
    ('POST', r'/webapi/ShoppingCartV4/DeleteItem', delete_cart_item),
]
