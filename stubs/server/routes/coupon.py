"""Coupon endpoints of the stand-in backend: the coupon list of a shop, taking one or all coupons, the member's
coupons by kind, a coupon's detail, the member's used coupons (the coupon history), the shop's store locations (by
city, area or keyword) and their city/area tree, the point-exchange switch, and the shop (O2O) coupons. Everything is
computed from data/coupon.json; takes and uses change that data for the server's lifetime. A member is the bearer
token of the Authorization header, else the memberId parameter."""
import time
from server import DATA

KINDS = {'ECOUPON': 'ECOUPON', 'SHIPPING_COUPON': 'SHIPPING', 'GIFT_COUPON': 'GIFT'}


def data():
    return DATA['coupon']


def now():
    return int(time.time() * 1000)


def member(request):
    token = (request.headers.get('Authorization') or '').replace('Bearer ', '') or request.arg('memberId', '')
    return data()['members'].setdefault(token, {'taken': []}) if token else None


def shop_id(request):
    return int(request.arg('shopId', 0) or 0)


def state(coupon, member_data):
    taken = [t for t in (member_data or {}).get('taken', []) if t['couponId'] == coupon['id']]
    running = coupon['startTime'] <= now() < coupon['endTime']
    left = coupon['totalQuota'] - coupon['takenCount']
    return {'id': coupon['id'], 'title': coupon['title'], 'type': coupon['type'], 'endTime': coupon['endTime'],
            'isTaken': bool(taken), 'slaveId': taken[0]['slaveId'] if taken else 0,
            'remaining': max(left, 0), 'enabled': running and left > 0 and not taken,
            'verification': coupon['verification']}


def coupon_list(request):
    m = member(request)
    items = [state(c, m) for c in data()['coupons'] if c['shopId'] == shop_id(request)]
    unclaimed = sum(1 for i in items if i['enabled'])
    return 200, {'returnCode': 'API0001', 'data': {'list': items, 'unclaimedCount': unclaimed}}


def take(m, coupon):
    if not state(coupon, m)['enabled']:
        return None
    coupon['takenCount'] += 1
    slave = 9000 + sum(len(v['taken']) for v in data()['members'].values()) + 1
    m['taken'].append({'couponId': coupon['id'], 'slaveId': slave, 'used': False})
    return slave


def take_coupon(request):
    m = member(request)
    if m is None:
        return 401, {'returnCode': 'API0002', 'message': 'login required'}
    coupon = next((c for c in data()['coupons'] if c['id'] == int(request.match.group(1))), None)
    if coupon is None:
        return 404, {'returnCode': 'API0004', 'message': 'no such coupon'}
    slave = take(m, coupon)
    if slave is None:
        return 200, {'returnCode': 'API0003', 'message': 'This coupon can no longer be taken'}
    return 200, {'returnCode': 'API0001', 'data': {'couponId': coupon['id'], 'slaveId': slave}}


def claim_all(request):
    m = member(request)
    if m is None:
        return 401, {'returnCode': 'API0002', 'message': 'login required'}
    taken = [c['id'] for c in data()['coupons'] if c['shopId'] == shop_id(request) and take(m, c) is not None]
    return 200, {'returnCode': 'API0001', 'data': {'claimed': taken}}


def my_coupons(request):
    m = member(request)
    if m is None:
        return 401, {'returnCode': 'API0002', 'message': 'login required'}
    kind = KINDS.get(request.arg('type', 'ECOUPON'), 'ECOUPON')
    by_id = {c['id']: c for c in data()['coupons']}
    items = [dict(state(by_id[t['couponId']], m), slaveId=t['slaveId']) for t in m['taken']
             if not t['used'] and by_id[t['couponId']]['type'] in (kind, 'CUSTOM' if kind == 'ECOUPON' else kind)]
    return 200, {'returnCode': 'API0001', 'data': {'list': items}}


def detail(request):
    coupon = next((c for c in data()['coupons'] if c['id'] == int(request.match.group(1))), None)
    if coupon is None:
        return 404, {'returnCode': 'API0004', 'message': 'no such coupon'}
    return 200, {'returnCode': 'API0001', 'data': state(coupon, member(request))}


def using_list(request):
    m = member(request)
    if m is None:
        return 401, {'returnCode': 'API0002', 'message': 'login required'}
    by_id = {c['id']: c for c in data()['coupons'] if c['shopId'] == shop_id(request)}
    used = [{'couponId': t['couponId'], 'slaveId': t['slaveId'], 'title': by_id[t['couponId']]['title'],
             'usedTime': t['usedTime'], 'locationId': t.get('locationId', 0)}
            for t in m['taken'] if t['used'] and t['couponId'] in by_id]
    return 200, {'returnCode': 'API0001', 'data': {'list': used}}


def locations(request):
    city, area, keyword = request.arg('city', ''), request.arg('area', ''), request.arg('keyword', '').lower()
    return 200, {'returnCode': 'API0001',
                 'data': {'list': [l for l in data()['locations'] if l['shopId'] == shop_id(request)
                                   and city in ('', l['city']) and area in ('', l['area'])
                                   and keyword in l['name'].lower()]}}


def city_areas(request):
    """The cities of the shop's stores (type 1), each with its areas (type 2), in the order the stores come."""
    cities = {}
    for l in data()['locations']:
        if l['shopId'] == shop_id(request):
            areas = cities.setdefault(l['city'], [])
            if l['area'] not in areas:
                areas.append(l['area'])
    area_ids = {}
    lists = [{'id': i + 1, 'type': 1, 'name': city,
              'cityAreaDataAreaLists': [{'id': area_ids.setdefault((city, a), len(area_ids) + 1), 'type': 2, 'name': a}
                                        for a in areas]}
             for i, (city, areas) in enumerate(cities.items())]
    return 200, {'returnCode': 'API0001', 'cityAreaListData': {'lists': lists}}


def point_exchange(request):
    return 200, {'returnCode': 'API0001', 'data': {'enabled': shop_id(request) in data()['pointExchangeShops']}}


def shop_coupon_feed(coupon, m_token):
    taken = next((t for t in coupon['takers'] if t['token'] == m_token), None)
    item = {k: coupon[k] for k in ('id', 'title', 'type_id', 'kind', 'count_limit', 'usage_limit', 'restricted',
                                   'serial_number_origin_type')}
    item['user_take_status'] = taken is not None
    item['user_usage_status'] = bool(taken and taken['used'])
    return {'coupon': item}


def shop_coupon(request):
    token = (request.headers.get('Authorization') or '').replace('Bearer ', '')
    coupons = [c for c in data()['shopCoupons'] if c['id'] == int(request.match.group(1))]
    return 200, {'feed': [shop_coupon_feed(c, token) for c in coupons]}


def shop_coupon_action(request):
    token = (request.headers.get('Authorization') or '').replace('Bearer ', '')
    if not token:
        return 401, {'returnCode': 'API0002', 'message': 'login required'}
    coupon = next((c for c in data()['shopCoupons'] if c['id'] == int(request.match.group(1))), None)
    if coupon is None:
        return 404, {'returnCode': 'API0004', 'message': 'no such coupon'}
    taken = next((t for t in coupon['takers'] if t['token'] == token), None)
    if request.match.group(2) == 'use' and coupon['kind'] == 'direct' and not taken:
        taken = {'token': token, 'used': False}
        coupon['takers'].append(taken)
    if request.match.group(2) == 'take':
        if taken or coupon['usage_limit'] >= coupon['count_limit']:
            return 200, {'returnCode': 'API0003', 'message': 'This coupon can no longer be taken'}
        coupon['takers'].append({'token': token, 'used': False})
        coupon['usage_limit'] += 1
    else:
        if not taken or taken['used']:
            return 200, {'returnCode': 'API0003', 'message': 'This coupon can not be used'}
        taken['used'] = True
    return 200, {'returnCode': 'API0001', 'data': shop_coupon_feed(coupon, token)}


ROUTES = [
    ('GET', r'/api/coupons', coupon_list),
    ('POST', r'/api/coupons/claimall', claim_all),
    ('POST', r'/api/coupons/(\d+)/take', take_coupon),
    ('GET', r'/api/coupons/my', my_coupons),
    ('GET', r'/api/coupons/using', using_list),
    ('GET', r'/api/coupons/pointexchange', point_exchange),
    ('GET', r'/api/coupons/(\d+)', detail),
    ('GET', r'/api/locations', locations),
    ('GET', r'/api/locations/cityareas', city_areas),
    ('GET', r'/api/shopcoupons/(\d+)', shop_coupon),
    ('POST', r'/api/shopcoupons/(\d+)/(take|use)', shop_coupon_action),
]
