"""Stand-in endpoints of the invite-code screen: the signed-in member's invite code and the members
invited with it, by status (Processing or Completed), a page at a time. The member is found by the bearer token."""
from server import DATA

MEMBERS = DATA['invitecode']['members']


def _member(req):
    return MEMBERS.get((req.headers.get('Authorization') or '').removeprefix('Bearer '))


def invite_code(req):
    member = _member(req)
    if member is None:
        return 401, {'ReturnCode': 'API0401', 'Message': 'not signed in'}
    return 200, {'ReturnCode': 'API0001', 'Data': {'InviteCode': member['InviteCode']}}


def invite_records(req):
    member = _member(req)
    if member is None:
        return 401, {'ReturnCode': 'API0401', 'Message': 'not signed in'}
    try:
        start, count = int(req.arg('startIndex', '0')), int(req.arg('maxCount', '20'))
    except ValueError:
        return 200, {'ReturnCode': 'API0002', 'Message': 'bad paging'}
    records = [{k: r[k] for k in ('Id', 'Name', 'Date')} for r in member['Records'] if r['Status'] == req.arg('status')]
    return 200, {'ReturnCode': 'API0001', 'Data': {'List': records[start:start + count], 'TotalCount': len(records)}}


ROUTES = [
    ('GET', r'/webapi/InviteCode/GetMemberInviteCode', invite_code),
    ('GET', r'/webapi/InviteCode/GetInviteRecordList', invite_records),
]
