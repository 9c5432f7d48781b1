"""Stand-in endpoints of the member zone: the VIP member item, custom links, member card details, CRM
card info, birthday present status, present with purchase, loyalty points, store trades summary, reward point lists,
LINE binding state and joining rewards, the member photo's S3 object (PUT/DELETE), the member card's stamp points,
images and balance points, the login by account and password and the login checksum step's code check, all from
data/member.json."""
import datetime, struct, zlib
from server import DATA

MEM = DATA['member']


def ok(data):
    return 200, {'returnCode': 'API0001', 'data': data}


def fail(status, message):
    return status, {'returnCode': 'API0002', 'message': message}


def shop(req):
    return MEM['shops'].get(str(req.arg('shopId', '')))


def member(req):
    return MEM['members'].get(str(req.arg('memberId', '')))


def vip_member_item(req):
    m = member(req)
    if m is None:
        return fail(404, 'unknown member ' + str(req.arg('memberId')))
    member_id = int(req.arg('memberId'))
    vip = {k: m[k] for k in ('statusTypeDef', 'memberCardId', 'memberCardCode', 'memberCardName', 'memberCardTypeId')}
    vip['memberId'] = member_id
    info = {k: m[k] for k in ('fullName', 'gender', 'birthday')}
    if str(member_id) in MEM['photos']:
        info['photoUrl'] = 's3/member-photo/%d.jpg' % member_id
    return 200, {'returnCode': 'API0001', 'datum': {'vipMember': vip, 'vipMemberInfo': info}}


def by_shop(key):
    def handler(req):
        s = shop(req)
        if s is None or s.get(key) is None:
            return fail(500, 'no %s for shop %s' % (key, req.arg('shopId')))
        return ok(s[key])
    return handler


def by_member(key):
    def handler(req):
        m = member(req)
        if m is None or m.get(key) is None:
            return fail(500, 'no %s for member %s' % (key, req.arg('memberId')))
        return ok(m[key])
    return handler


def cards_detail(req):
    body = req.json()
    codes = body.get('memberCardIds') or []
    return 200, {'data': [dict(code=c, **MEM['cards'][c]) for c in codes if c in MEM['cards']]}


def birthday_present(req):
    birthday = req.arg('birthday', '')
    try:
        month = datetime.date.fromisoformat(birthday).month
    except ValueError:
        return fail(400, 'bad birthday ' + birthday)
    status = 'Available' if month == datetime.date.today().month else 'NotYet'
    return ok({'memberCardTypeId': int(req.arg('memberCardTypeId', 0)), 'status': status})


def reward_point_list(req):
    s = shop(req)
    if s is None:
        return fail(500, 'unknown shop ' + str(req.arg('shopId')))
    return 200, {'rewardPointListDatum': {'rewardPointLists': s['rewardPointLists']}}


def is_line_binding(req):
    m = member(req)
    if m is None:
        return fail(500, 'unknown member ' + str(req.arg('memberId')))
    return ok(m['lineBound'])


def line_joining_reward(req):
    s = shop(req)
    if s is None:
        return fail(500, 'unknown shop ' + str(req.arg('shopId')))
    return 200, {'data': {'lineReward': {'joiningRewards': {'rewards': s['lineJoiningRewards']}}}}


def line_oa_channel(req):
    for s in MEM['shops'].values():
        channel = s['lineOAChannels'].get(str(req.arg('channelId', '')))
        if channel is not None:
            return ok(channel)
    return fail(404, 'unknown channel')


def put_photo(req):
    member_id = req.match.group(1)
    if member_id not in MEM['members']:
        return 403, b'<Error><Code>AccessDenied</Code></Error>'
    if not req.body:
        return 400, b'<Error><Code>MissingRequestBodyError</Code></Error>'
    MEM['photos'][member_id] = len(req.body)
    return 200, b''


def delete_photo(req):
    MEM['photos'].pop(req.match.group(1), None)
    return 204, b''


def get_photo(req):
    return (200, b'\xff\xd8jpeg') if req.match.group(1) in MEM['photos'] else (404, b'')


def stamp_points(req):
    m = member(req)
    if m is None:
        return fail(500, 'unknown member ' + str(req.arg('memberId')))
    return ok({'count': m.get('stampPoints', 0)})


def balance_points(req):
    m = member(req)
    if m is None:
        return fail(500, 'unknown member ' + str(req.arg('memberId')))
    return ok(m.get('balancePoints', 0))


def card_meta(req):
    """The shop's member card images: one solid image of the card's colour each, served below."""
    s = shop(req)
    if s is None:
        return fail(500, 'unknown shop ' + str(req.arg('shopId')))
    host = req.headers.get('Host')
    return ok([{'id': int(card), 'imageUrl': 'http://%s/s3/member-card/%s/%s.png' % (host, req.arg('shopId'), card)}
               for card in s['membershipCards']])


def card_image(req):
    s = MEM['shops'].get(req.match.group(1))
    colour = s and s['membershipCards'].get(req.match.group(2))
    if colour is None:
        return 404, b''
    width, height, rgb = 86, 54, bytes.fromhex(colour[1:])
    rows = b''.join(b'\x00' + rgb * width for _ in range(height))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return 200, (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
                 + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


def login(req):
    """The member's login: API0001 with the account's token and member id for the right password, else API0002."""
    account = MEM['accounts'].get(req.arg('account') or '')
    if account is None or account['password'] != req.arg('password') or str(req.arg('shopId')) not in MEM['shops']:
        return 200, {'returnCode': 'API0002', 'message': 'wrong account or password'}
    return 200, {'returnCode': 'API0001', 'token': account['token'], 'memberId': account['memberId']}


def verify_checksum(req):
    """The login checksum step: API0001 for the code sent to the session (its options kept; with the member's token
    and id when the code logs an account in), API0002 for another code, API0003 for a session that has no code
    pending."""
    body = req.json()
    pending = MEM['checksums'].get(body.get('sessionInfo') or '')
    if pending is None:
        return 200, {'returnCode': 'API0003', 'message': 'verification expired'}
    if body.get('code') != pending['code']:
        return 200, {'returnCode': 'API0002', 'message': 'wrong code'}
    pending['options'] = [body.get(k) for k in ('primaryChecked', 'secondaryChecked', 'secondaryCheckedAgain', 'tertiaryChecked')]
    account = MEM['accounts'].get(pending.get('account', ''))
    return 200, dict({'returnCode': 'API0001'}, **({'token': account['token'], 'memberId': account['memberId']} if account else {}))


ROUTES = [
    ('GET', r'/webapi/VipMember/GetVIPMemberItem', vip_member_item),
    ('GET', r'/webapi/VipMember/GetVipMemberCustomLinkSettings', by_shop('customLinks')),
    ('POST', r'/webapi/MemberCard/GetMemberCardsDetail', cards_detail),
    ('GET', r'/webapi/MemberCard/GetBirthdayPresentStatus', birthday_present),
    ('GET', r'/webapi/MemberCard/GetCrmShopMemberCardInfo', by_shop('crmMemberCardInfo')),
    ('GET', r'/webapi/Reward/GetRewardPointList', reward_point_list),
    ('GET', r'/webapi/LineBinding/GetIsEnableRegisterLineBinding', by_shop('lineBindingEnabled')),
    ('GET', r'/webapi/LineBinding/GetIsLineBinding', is_line_binding),
    ('GET', r'/webapi/LineBinding/GetLineJoiningRewardInfo', line_joining_reward),
    ('GET', r'/webapi/LineBinding/GetLineOAChannelInfo', line_oa_channel),
    ('GET', r'/webapi/Member/GetMemberLocationTradesSummary', by_member('tradesSummary')),
    ('GET', r'/webapi/Member/GetMemberPresentWithPurchase', by_member('presents')),
    ('GET', r'/webapi/Member/GetLoyaltyPoints', by_member('loyaltyPoints')),
    ('GET', r'/webapi/MemberCard/GetStampPoint', stamp_points),
    ('GET', r'/webapi/MemberCard/GetMembershipCardMeta', card_meta),
    ('GET', r'/s3/member-card/(\d+)/(\d+)\.png', card_image),
    ('GET', r'/webapi/Member/GetTotalBalancePoint', balance_points),
    ('POST', r'/webapi/Login/Login', login),
    ('POST', r'/webapi/Login/VerifyChecksum', verify_checksum),
    ('PUT', r'/s3/member-photo/(\d+)\.jpg', put_photo),
    ('DELETE', r'/s3/member-photo/(\d+)\.jpg', delete_photo),
    ('GET', r'/s3/member-photo/(\d+)\.jpg', get_photo),
]
