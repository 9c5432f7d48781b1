"""Stand-in endpoints of the app's start: the welcome-page settings of a shop, the signed-in member's
card level (found by the bearer token), the download block list and the S3 upload settings; the push profiles and the e-mail notification setting."""
from server import DATA

START = DATA['start']


def shop_of(req):
    return START['shops'].get(str(req.arg('shopId', '')))


def with_shop(field):
    def handler(req):
        shop = shop_of(req)
        if shop is None:
            return 404, {'ReturnCode': 'API0001', 'Message': 'unknown shop ' + str(req.arg('shopId'))}
        return 200, shop[field]
    return handler


def member_tier(req):
    token = (req.headers.get('Authorization') or '').removeprefix('Bearer ')
    member = START['members'].get(token)
    if member is None or str(member['shopId']) != str(req.arg('shopId')):
        return 401, {'ReturnCode': 'API0401', 'Message': 'not signed in'}
    return 200, {'ReturnCode': 'API0000', 'Data': {'MemberId': member['memberId'], 'MemberCardLevel': member['cardLevel']}}


def set_push_profiles(req):
    entries = req.json().get('AppPushProfileDataEntities') or []
    unknown = [e.get('TypeDef') for e in entries if e.get('TypeDef') not in START['pushProfileTypes']]
    if unknown:
        return 400, {'ReturnCode': 'API0002', 'Message': 'unknown push profile ' + ', '.join(map(str, unknown))}
    for entry in entries:
        START['pushProfiles'][entry['TypeDef']] = bool(entry.get('SwitchValue'))
    profiles = [{'TypeDef': t, 'SwitchValue': START['pushProfiles'][t]} for t in START['pushProfileTypes']]
    return 200, {'ReturnCode': 'API0001', 'Data': {'APPPushProfileList': profiles}}


def update_email_setting(req):
    shop = shop_of(req)
    if shop is None:
        return 404, {'ReturnCode': 'API0001', 'Message': 'unknown shop ' + str(req.arg('shopId'))}
    body = req.json()
    if not isinstance(body.get('IsEnabled'), bool):
        return 400, {'ReturnCode': 'API0002', 'Message': 'IsEnabled is required'}
    shop['emailNotification'] = body
    return 200, {'ReturnCode': 'API0001', 'Message': 'e-mail notification ' + ('on' if body['IsEnabled'] else 'off')}


ROUTES = [
    ('GET', r'/webapi/WelcomePage/GetData', with_shop('welcomePage')),
    ('GET', r'/webapi/Member/GetMemberTier', member_tier),
    ('GET', r'/webapi/DownloadBlockList/GetList', with_shop('downloadBlockList')),
    ('GET', r'/webapi/AwsS3Config/Get', with_shop('awsS3')),
    ('POST', r'/webapi/AppNotification/SetAPPPushProfileDataV2', set_push_profiles),
    ('POST', r'/webapi/Member/UpdateEmailNotificationSetting', update_email_setting),
    ('GET', r'/webapi/Member/EmailNotificationSetting', with_shop('emailNotification')),
]
